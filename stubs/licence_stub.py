#!/usr/bin/env python3
# Stand-in for the licence server that the driver's licence activator (TeldeVo.LicenseActivator)
# asks for a licence. The real server can't be had here, and this one grants nothing: it answers
# every activation request with a refusal in the form the activator reads, plain text with no
# licence data, the first line the address for manual activation, then the reason, taken from
# the request.
#
#   python3 stubs/licence_stub.py [--port 8444]     (--port 0 picks a free port)
#
# It serves HTTPS on 127.0.0.1 only, with cert.pem/key.pem from its own folder, and prints
# "listening on 127.0.0.1:<port>" once it is ready. Point the activator at it with the system
# property workday.licenseUrl=https://127.0.0.1:<port>/lic/. Standard library only; the HTTPS
# server is the Workday stand-in's (workday_stub.serve).

import argparse
from http.server import BaseHTTPRequestHandler
from urllib.parse import parse_qsl, urlencode, urlsplit

from workday_stub import serve


def reason(q):
    """Why the request is refused: what it lacks, else that no licence is granted here."""
    for key, what in (('prod', 'product'), ('nodeid', 'node id'), ('name', 'name'), ('email', 'email address')):
        if not q.get(key):
            return "The request gives no %s." % what
    if q.get('a') == 'itrial':
        return "No trial licence is granted to %s for node %s: this licence server is a stand-in." % (q['email'], q['nodeid'])
    if q.get('a') == 'xset':
        return "Product key %s is not activated for node %s: this licence server is a stand-in." % (q.get('sno', ''), q['nodeid'])
    return "Unknown activation request a=%s." % q.get('a', '')


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def do_GET(self):
        url = urlsplit(self.path)
        q = dict(parse_qsl(url.query, keep_blank_values=True))
        manual = {k: v for k, v in q.items() if k != 'setup'}
        address = "https://%s%s?%s" % (self.headers.get('Host', '127.0.0.1'), url.path, urlencode(manual))
        body = ("%s\r\n%s\r\n" % (address, reason(q))).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'text/plain; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        pass


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the licence server: refuses every activation (HTTPS on 127.0.0.1).")
    ap.add_argument('--port', type=int, default=8444, help="port to listen on (0 picks a free one)")
    serve(Handler, ap.parse_args().port)


if __name__ == '__main__':
    main()
