package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The runtime library's protocol facades over their stand-in engines, as a library caller uses
 * them: settings reach the engine, the action runs, the engine's events reach the caller's
 * listener as the facade maps them, and an engine error reaches the caller unchecked.
 */
class ProtocolFacadesTest
{
	/**
	 * A fresh folder for each test, holding both local and remote files.
	 */
	@TempDir
	Path dir;

	private final List<String> events = new ArrayList<>();

	/** A listener that writes down each event: its name and arguments (byte arrays as text). */
	private <T> T listener(Class<T> type)
	{
		return Recorder.listener(type, events);
	}

	private Path file(String name, String text) throws Exception
	{
		// Writes the text into the temp folder and returns its path.
		return Files.writeString(dir.resolve(name), text);
	}

	@Test
	void forwardingClientMovesFilesBetweenItsFolders() throws Exception
	{
		Files.createDirectories(dir.resolve("remote"));
		Files.writeString(dir.resolve("remote/a.txt"), "alpha");
		ForwardingClient client = new ForwardingClient(listener(TransferEvents.class));
		// A name=value argument sets the option; a bare name reads it.
		client.getOption("RemotePath=" + dir.resolve("remote"));
		client.getOption("LocalDirectory=" + dir);
		assertEquals("60", client.getOption("Timeout"));

		// RETR copies from RemotePath into LocalDirectory.
		client.sendCommand("RETR a.txt");
		assertEquals("alpha", Files.readString(dir.resolve("a.txt")));
		file("b.txt", "beta");
		// This sends b.txt from LocalDirectory into RemotePath.
		client.sendRequest(1, "b.txt", null, null);
		assertEquals("beta", Files.readString(dir.resolve("remote/b.txt")));
		// Each transfer reports its target path and 100.
		assertEquals(List.of("onProgress[" + dir.resolve("a.txt") + ", 100]", "onProgress[" + dir.resolve("remote/b.txt") + ", 100]"), events);
		// Overwrite is off by default: a file that is there stays
		assertThrows(ErrorCodeException.class, () -> client.sendCommand("RETR a.txt"));
	}

	@Test
	void cloudStorageClientStoresObjectsInItsBucket() throws Exception
	{
		CloudStorageClient storage = new CloudStorageClient(listener(ProtocolListener2.class));
		// The endpoint is a folder, and objects go to endpoint/bucket/name.
		storage.setEndpoint(dir.toString());
		storage.setBucket("docs");
		storage.addEntry(7, "hello.txt", "hello", null);
		assertEquals("hello", Files.readString(dir.resolve("docs/hello.txt")));
		assertEquals("5d41402abc4b2a76b9719d911017c592", storage.getResult());
		// The event carries the id, name and size 5; what follows it is not fixed.
		assertTrue(events.get(0).startsWith("notifyRecord[7, hello.txt, 5, "), events.toString());
		// An unknown storage type name is refused.
		assertThrows(ErrorCodeException.class, () -> storage.setStorageTypeByName("DROPBOX"));
	}

	@Test
	void as3ClientSendsAMessageWithItsHeaders() throws Exception
	{
		Path data = file("order.edi", "ISA*00");
		Files.createDirectories(dir.resolve("partner"));
		AS3Client as3 = new AS3Client(listener(StreamingEventListener.class), null);
		// The host is a folder; the message lands there under the source file's name.
		as3.setHost(dir.resolve("partner").toString());
		as3.setFrom("ACME");
		as3.setTo("SHOP");
		as3.config("Timeout=30");
		// Timeout=30 set through config is what getTimeout reads.
		assertEquals(30, as3.getTimeout());

		as3.send(new Request(data.toString()));
		// Headers each end in CRLF, then a blank line, then the data unchanged.
		assertEquals("AS3-From: ACME\r\nAS3-To: SHOP\r\nAS3-Version: 1.0\r\n\r\nISA*00", Files.readString(dir.resolve("partner/order.edi")));
		// Source, target, true, the data length 6, and the To name.
		assertEquals(List.of("onAttribute[" + data + ", " + dir.resolve("partner/order.edi") + ", true, 6, SHOP]"), events);
		// SignatureType is read only; names the client does not hold go to the core
		as3.config("SignatureType=x");
		// Setting it is ignored, and it still reads empty.
		assertEquals("", as3.config("SignatureType"));
		assertEquals(202, assertThrows(ErrorCodeException.class, () -> as3.config("NoSuchSetting")).getErrorCode());
		// A missing source file fails.
		assertThrows(ErrorCodeException.class, () -> as3.send(new Request(dir.resolve("missing").toString())));
	}

	@Test
	void sshEventForwarderSwapsItsTwoFileInfoEvents()
	{
		SshEventForwarder ssh = new SshEventForwarder(listener(SshListener.class));
		ssh.b("1", "u", "/f", 1, 2L, "o", "g", 3, 4L, 5L, 6L, 7, 8, "l", false, new int[1]);
		ssh.a("2", "u", "/f", 1, 2L, "o", "g", 3, 4L, 5L, 6L, 7, 8, "l", false, new int[1]);
		ssh.a("3", 0, "connected");
		assertTrue(events.get(0).startsWith("a[1,"));
		assertTrue(events.get(1).startsWith("b[2,"));
		assertEquals("a[3, 0, connected]", events.get(2));
		// Port reads 22 by default; unknown names fail with 202.
		assertEquals("22", ssh.getValue("Port"));
		assertEquals(202, assertThrows(ErrorCodeException.class, () -> ssh.getValue("NoSuchSetting")).getErrorCode());
	}

	@Test
	void callbackClientsForwardTheirEnginesEventsAndErrors() throws Exception
	{
		File host = new File("/tmp/reports/q1.csv");
		// parentFile.name is resolved on the host file.
		assertEquals("reports", new CallbackClient(listener(ClientEventListener.class), host).process("parentFile.name"));
		// ${name} and ${parent} take the file's name and folder; 22 is the result's length.
		assertEquals("q1.csv in /tmp/reports", new CallbackDelegate(listener(EngineListener.class), host).resolveString("${name} in ${parent}"));
		assertEquals(List.of("onData[reports]", "onData[q1.csv in /tmp/reports, ${name} in ${parent}, 0, 22]"), events);
		assertEquals(202, assertThrows(ErrorCodeException.class, () -> new CallbackClient(null, host).process("size")).getErrorCode());

		events.clear();
		CallbackRelay relay = new CallbackRelay(listener(ResponseSink.class));
		// Each line of output is one event, the exit code last.
		relay.execute("printf 'a\\nb\\n'; exit 3");
		assertEquals(List.of("notifyText[a]", "notifyText[b]", "notifyCode[3]"), events);
		assertEquals("3", relay.getValue("Version"));

		events.clear();
		ForwardingSession session = new ForwardingSession(listener(EngineListener.class));
		// The output is returned, and exit code 2 goes to onError.
		assertEquals("hi\n", session.execute("echo hi; exit 2"));
		assertEquals(List.of("onData[hi\n, echo hi; exit 2, 0, 3]", "onError[2, [false]]"), events);
	}

	@Test
	void clientAdapterReadsItsListFromTheSource() throws Exception
	{
		ClientAdapter list = new ClientAdapter(listener(EngineListener.class));
		list.setSource(file("list.txt", "one\ntwo\n").toString());
		list.refresh();
		assertEquals(2, list.getCount());
		assertEquals("two", list.getValueAt(1));
		// One item per line; the data event carries the text, the path, 0 and its length 8, then
		// the count follows.
		assertEquals(List.of("onData[one\ntwo\n, " + dir.resolve("list.txt") + ", 0, 8]", "onProgress[2]"), events);
		// load replaces the list from a stream.
		list.load(new ByteArrayInputStream("three".getBytes(StandardCharsets.UTF_8)));
		assertEquals("three", list.getValueAt(0));
		list.setSource(dir.resolve("missing").toString());
		// A missing source fails on refresh, not on setSource.
		assertThrows(ErrorCodeException.class, list::refresh);
	}
}
