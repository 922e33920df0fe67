// Stand-in for the runtime library's settings engine behind SettingsAdapter (not in the first
// commit and not to be had): it reads its text as XML with the driver's XML reader, ConnectionImpl.
package TeldeVo;

import java.util.List;

/**
 * Keeps the settings that SettingsAdapter sets; getValue reads and writes them as config does.
 * setText loads the text as an XML document and fires its events to the listener as ConnectionImpl
 * fires them (not while the defaults are applied); applyChanges fires them again. getSettings gives
 * the child elements of the root (name, local name, text), getLabels the root's attributes (name,
 * local name, value), getCurrentText the text set, and hasProperty whether a path leads to an
 * element. Text that is no XML document is error 1.
 */
class SettingsEngine extends ComponentBase
{
	private final ConnectionImpl reader;

	SettingsEngine(XmlEventHandler events, Object owner)
	{
		reader = new ConnectionImpl(events, owner);
	}

	void setHelpEnabled(boolean value) { set("HelpEnabled", value); }
	void setFlag(boolean value) { set("Flag", value); }
	void setTitle(String value) { set("Title", value); }
	void setDescription(String value) { set("Description", value); }
	void setCategory(String value) { set("Category", value); }
	void setWrapEnabled(boolean value) { set("WrapEnabled", value); }
	void setSortEnabled(boolean value) { set("SortEnabled", value); }
	void setPrefix(String value) { set("Prefix", value); }
	void setSuffix(String value) { set("Suffix", value); }
	void setDefaultValue(String value) { set("DefaultValue", value); }
	void setFilter(String value) { set("Filter", value); }
	void setGroup(String value) { set("Group", value); }

	void setText(String text)
	{
		set("Text", text);
		if (!initializing)
		{
			reader.setPath(text);
			reader.flushBuffer();
		}
	}

	List<IndexInfo> getSettings()
	{
		return reader.getIndexes();
	}

	List<ParamInfo> getLabels()
	{
		return reader.getParams();
	}

	String getCurrentText()
	{
		return get("Text");
	}

	String getValue(String setting)
	{
		return config(setting);
	}

	void applyChanges()
	{
		reader.flushBuffer();
	}

	boolean hasProperty(String path)
	{
		return reader.isKeyword(path);
	}
}
