package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import TeldeVo.ErrorCodeException;
import TeldeVo.ProtocolCallback;
import TeldeVo.Recorder;
import TeldeVo.SessionWrapper2;

/**
 * The runtime library's remote command facade, as a library caller uses it, against the command
 * host stand-in (stubs/command_stub.py), which sessionEngine.port points it at.
 */
class SessionWrapper2Test
{
	@Test
	void runsACommandOnTheHostAndTellsEachLineOfItsOutput() throws Exception
	{
		List<String> events = new ArrayList<>();
		SessionWrapper2 session = new SessionWrapper2(Recorder.listener(ProtocolCallback.class, events));
		// The port is set after the session is built; the test relies on it being read when a
		// command runs.
		System.setProperty("sessionEngine.port", String.valueOf(WorkdayStub.start("stubs/command_stub.py")));
		assertEquals("hi\nthere\n", session.execute("echo hi; echo there >&2"));
		session.sendCommandWithArgs(1, "t", "echo", "again");
		// The stderr line is reported too, and each line gets its own callback.
		assertEquals(List.of("writeString[hi]", "writeString[there]", "writeString[again]"), events);

		// Port 0 takes a free port, and closing it leaves a port nothing listens on, so the next
		// call must fail.
		try (ServerSocket closed = new ServerSocket(0))
		{
			System.setProperty("sessionEngine.port", String.valueOf(closed.getLocalPort()));
		}
		assertThrows(ErrorCodeException.class, () -> session.execute("echo hi"));
	}
}
