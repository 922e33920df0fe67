package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The runtime library's engine facades and listener adapters over their stand-in engines, as a
 * library caller uses them: the defaults reach the engine, the action runs on the caller's input,
 * the engine's events reach the caller's listener as the facade maps them, and an engine error
 * reaches the caller unchecked.
 */
class EngineFacadesTest
{
	/**
	 * The events of every listener in a test, in the order they came; a test clears it to check a
	 * later step alone.
	 */
	private final List<String> events = new ArrayList<>();

	/**
	 * A listener of the given interface that records into events.
	 */
	private <T> T listener(Class<T> type)
	{
		return Recorder.listener(type, events);
	}

	@Test
	void settingFacadesReadAndWriteTheirEnginesSettings()
	{
		EngineDefaults connection = new EngineDefaults(listener(MessageListener.class));
		assertEquals("3DES", connection.a("b"));
		connection.a("b=AES");
		assertEquals("AES", connection.a("b"));
		SchemaEngineDefaults schema = new SchemaEngineDefaults(listener(MessageSink.class));
		schema.b("c=x");
		ParserEventRelay parser = new ParserEventRelay(listener(ProtocolWriter.class));
		// A bare name reads a setting, and name=value written through the same method sets it and
		// is reported.
		assertEquals("0", parser.getValue("Limit"));
		parser.getValue("Limit=5");
		// The defaults tell no one; settings written later do
		assertEquals(List.of("onMessage[1, b=AES]", "reportPair[c, x]", "writePair[Limit, 5]"), events);
		assertEquals(202, assertThrows(ErrorCodeException.class, () -> schema.b("NoSuchSetting")).getErrorCode());
	}

	@Test
	void messageFacadesForwardTheirEnginesEvents()
	{
		// An unknown code is looked up as itself and reported with language en and 0.
		assertEquals("Unknown code", new DelegatingListener(listener(MessageSink.class)).lookup("Unknown code"));
		File host = new File("/tmp/reports/q1.csv");
		// The expression is read as bean properties of the host file, so parentFile.name is the
		// folder's name.
		assertEquals("reports", new EngineListenerBridge(listener(MessageSink.class), host).execute("parentFile.name"));
		assertEquals(List.of("reportEntry[Unknown code, en, 0, Unknown code]", "reportPair[parentFile.name, reports]"), events);
		// A name the host file does not resolve fails with code 202, even without a listener.
		assertEquals(202, assertThrows(ErrorCodeException.class, () -> new EngineListenerBridge(null, host).execute("size")).getErrorCode());

		// Reports to the facades themselves reach the listener, with the same names
		events.clear();
		new DelegatingListener(listener(MessageSink.class)).reportError("42", "messages.txt", "7");
		new SchemaEngineDefaults(listener(MessageSink.class)).reportDetail("t", "c", "x", "y");
		new SessionWrapper2(listener(ProtocolCallback.class)).writeStringIntPair("row", 3, "v");
		assertEquals(List.of("reportError[42, messages.txt, 7]", "reportDetail[t, c, x, y]", "writeStringIntPair[row, 3, v]"), events);
		// Without a listener, a report goes nowhere and does not throw.
		new DelegatingListener().reportError("42", "messages.txt", "7");
	}

	@Test
	void textFacadesTranslateAndFormat()
	{
		// Markup is escaped and the newline becomes <br>; the event carries the result, the input,
		// 0 and the result's length, 13.
		assertEquals("a &lt; b<br>c", new EventForwarder(listener(EngineListener.class)).transform("a < b\nc"));
		// Lines end in CRLF, the last one too.
		assertEquals("x\r\ny\r\n", new MessageForwarder(listener(ClientEventListener.class)).format("x\ny"));
		assertEquals(List.of("onData[a &lt; b<br>c, a < b\nc, 0, 13]", "onMessage[2, x\r\ny\r\n]"), events);
	}

	@Test
	void xmlFacadesReadAndWriteXml()
	{
		ParserAdapter parser = new ParserAdapter(listener(ResultSink.class));
		// Only the first row names the columns: id with its type attribute, then name; the second
		// row adds no events.
		parser.execute("<rows><row><id type='int'>1</id><name>a</name></row><row><id>2</id><name>b</name></row></rows>");
		assertEquals(List.of("reportTypedColumn[0, int, id]", "reportColumn[1, name]"), events);
		assertEquals("60", parser.query("Timeout"));
		events.clear();
		// Unclosed XML fails with 203, and the error reaches the listener first.
		assertEquals(203, assertThrows(ErrorCodeException.class, () -> parser.execute("<rows>")).getErrorCode());
		assertTrue(events.get(0).startsWith("reportError["), events.toString());

		events.clear();
		XmlWriterAdapter writer = new XmlWriterAdapter(listener(MessageListener.class));
		// Reformatted with tabs, CRLF and double quotes; entities stay escaped and empty elements
		// stay short. Each element is reported with its depth.
		assertEquals("<a x=\"1\">\r\n\t<b>t &amp; u</b>\r\n\t<c/>\r\n</a>\r\n", writer.transform("<a x='1'><b>t &amp; u</b><c/></a>"));
		assertEquals(List.of("onMessage[0, a]", "onMessage[1, b]", "onMessage[1, c]"), events);
		assertEquals(203, assertThrows(ErrorCodeException.class, () -> writer.transform("no xml")).getErrorCode());
	}

	@Test
	void settingsAdapterReadsItsTextAsXml()
	{
		SettingsAdapter settings = new SettingsAdapter(listener(XmlEventHandler.class));
		settings.setText("<config version='2'><name>x</name><!--c--></config>");
		assertEquals(List.of("onDocumentStart[]", "onStartElement[, config, config, false]", "onStartElement[, name, name, false]",
			"onText[x]", "onEndElement[, name, name, false]", "onComment[c]", "onEndElement[, config, config, false]", "onDocumentEnd[]"), events);
		// Items are the root's child elements; labels come from the root's attributes.
		assertEquals(1, settings.countItems());
		assertEquals("name=x", settings.getItemName(0) + "=" + settings.getItemValue(0));
		assertEquals("2", settings.getLabelValue(0));
		assertTrue(settings.hasProperty("name"));
		// SortEnabled is a setting, "true" by default, not an item.
		assertEquals("true", settings.getValue("SortEnabled"));
		// Unclosed XML is refused here too.
		assertThrows(ErrorCodeException.class, () -> settings.setText("<config>"));
	}

	@Test
	void adaptersRelayWhatTheyWrap()
	{
		// With isFiltered true, onFlags and onStatus reach no one; onEntry and onData go on under
		// the listener's own names.
		BaseListener relay = new BaseListener(listener(EventListener2.class))
		{
			@Override
			protected boolean isFiltered()
			{
				return true;
			}
		};
		relay.onEntry(1, "a", "b");
		relay.onData(new byte[] { 'd' }, "x", "y", "z", new boolean[1]);
		relay.onFlags(1, 2, new boolean[1]);
		relay.onStatus(3);
		assertEquals(List.of("onTriple[1, a, b]", "onBlob[d, x, y, z, [false]]"), events);

		// ProgressStream tells ListenerAdapter of the bytes it writes, which passes the progress on
		events.clear();
		ProgressStream stream = new ProgressStream(new ListenerAdapter(listener(ErrorListener.class)), null);
		byte[] data = "abcdef".getBytes(StandardCharsets.UTF_8);
		// Only the bytes written count: 3, then 5 in all with 2 this time. After
		// WriteToProgressEvent=false, writes give no event.
		stream.write(data, 2, 3);
		stream.write(data, 0, 2);
		stream.config("WriteToProgressEvent=false");
		stream.write(data, 0, 1);
		assertEquals(List.of("onProgress[3, 3]", "onProgress[5, 2]"), events);
		assertEquals("false", stream.config("WriteToProgressEvent"));
	}

	@Test
	void progressStreamHandsOnTheBytesFromTheOffsetAndIsBusyMeanwhile()
	{
		ProgressStream[] stream = new ProgressStream[1];
		EngineListener busy = listener(EngineListener.class);
		// The adapter sets the description while the stream is still writing, which the stream
		// refuses with 125.
		stream[0] = new ProgressStream(new ListenerAdapter(null)
		{
			@Override
			public void onData(byte[] data, String name, long total, int length)
			{
				busy.onData(data, name, total, length);
				stream[0].setDescription("while writing");
			}
		}, null);
		// Offset 2 and length 3 hand on "cde".
		assertEquals(125, assertThrows(ErrorCodeException.class, () -> stream[0].write("abcdef".getBytes(StandardCharsets.UTF_8), 2, 3)).getErrorCode());
		assertEquals(List.of("onData[cde, , 3, 3]"), events);
		// Once the write is over, the description can be set again.
		stream[0].setDescription("after");
	}

	@Test
	void delegatingHandlerRunsItsOperationWithTheReportsSettings() throws Exception
	{
		ColumnDefinition settings = new ColumnDefinition();
		ReportDefinition report = new ReportDefinition(settings);
		List<Object> seen = new ArrayList<>();
		// The operation gets the report's ColumnDefinition as its context; add returns true, so
		// the definition comes back.
		new DelegatingHandler<Object>((definition, context) -> seen.add(context) ? definition : null).execute(report);
		assertEquals(List.of(settings), seen);
	}
}
