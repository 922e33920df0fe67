// Stand-in for the runtime library's parser engine behind ParserAdapter (not in the first commit
// and not to be had): it reads XML with the JDK's SAX parser.
package TeldeVo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Keeps the settings that ParserAdapter sets; getValue reads and writes them as config does.
 * process reads the XML of a request's text with SAX and tells the listener of its columns: the
 * names of the elements that hold no other element, in the order first met, each with its index
 * from 0 (reportColumn), or with its type where the element has a type attribute
 * (reportTypedColumn). XML that can't be read is told to the listener (reportError) and is error
 * 203. A request without text has nothing to read.
 */
class ParserEngine extends ComponentBase
{
	private final ResultSink events;

	ParserEngine(ResultSink events, Object owner)
	{
		this.events = events;
	}

	void setValidating(boolean value) { set("Validating", value); }
	void setFlags(int value) { set("Flags", value); }
	void setRootElement(String value) { set("RootElement", value); }
	void setNamespace(String value) { set("Namespace", value); }
	void setPrefix(String value) { set("Prefix", value); }
	void setSchema(String value) { set("Schema", value); }
	void setDepth(int value) { set("Depth", value); }
	void setPath(String value) { set("Path", value); }
	void setFilter(String value) { set("Filter", value); }
	void setIndex(int value) { set("Index", value); }
	void setSeparator(String value) { set("Separator", value); }
	void setFormat(String value) { set("Format", value); }
	void setOffset(int value) { set("Offset", value); }
	void setCharset(String value) { set("Charset", value); }

	String getValue(String setting)
	{
		return config(setting);
	}

	void process(Request request)
	{
		if (request.text == null)
			return;
		List<String> columns = new ArrayList<>();
		try
		{
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(request.text)), new DefaultHandler()
			{
				// The type of the element last started, and whether no element started since.
				private String type;
				private boolean leaf;

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes)
				{
					type = attributes.getValue("type");
					leaf = true;
				}

				@Override
				public void endElement(String uri, String localName, String qName)
				{
					if (leaf && !columns.contains(qName))
					{
						columns.add(qName);
						if (type == null)
							events.reportColumn(columns.size() - 1, qName);
						else
							events.reportTypedColumn(columns.size() - 1, type, qName);
					}
					leaf = false;
				}
			});
		}
		catch (SAXException | IOException | ParserConfigurationException e)
		{
			events.reportError(e.getMessage());
			throw new ErrorCodeException(e, 203, "The XML can't be read: " + e.getMessage());
		}
	}
}
