#!/usr/bin/env python3
# Stand-in for a remote command host (an rexec server), for SessionEngine, the engine behind
# SessionWrapper2; used by its test and by the README's try-out. It runs each command it is sent
# in this machine's shell (sh -c) and answers with its output, standard error included.
#
#   python3 stubs/command_stub.py [--port 5120] [--user NAME] [--password TEXT]   (--port 0 picks a free port)
#
# It listens on 127.0.0.1 only and prints "listening on 127.0.0.1:<port>" once it is ready. A
# client whose user or password is not the one given (empty by default) is refused, as rexec
# refuses it. Standard library only.

import argparse
import socketserver
import subprocess


class Handler(socketserver.StreamRequestHandler):
    def field(self):
        """One NUL-terminated text of the request."""
        data = b''
        while True:
            c = self.rfile.read(1)
            if not c:
                raise EOFError
            if c == b'\0':
                return data.decode('utf-8')
            data += c

    def handle(self):
        try:
            # The port for standard error (empty: with the output), user, password, command
            _, user, password, command = [self.field() for _ in range(4)]
        except EOFError:
            return
        if (user, password) != (self.server.user, self.server.password):
            self.wfile.write(b'\x01Permission denied.\n')
            return
        output = subprocess.run(['sh', '-c', command], stdin=subprocess.DEVNULL,
                                stdout=subprocess.PIPE, stderr=subprocess.STDOUT).stdout
        self.wfile.write(b'\0' + output)


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=5120)
    parser.add_argument('--user', default='')
    parser.add_argument('--password', default='')
    args = parser.parse_args()
    socketserver.ThreadingTCPServer.allow_reuse_address = True
    server = socketserver.ThreadingTCPServer(('127.0.0.1', args.port), Handler)
    server.user, server.password = args.user, args.password
    print('listening on 127.0.0.1:%d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
