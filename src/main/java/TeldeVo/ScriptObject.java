package TeldeVo;

import java.util.Vector;

/**
 * An object that a script reaches by name: its children and its text properties.
 */
interface ScriptObject
{
	ScriptObject getChild(String name, boolean block);

	String getProperty(String name, boolean block);

	void setProperty(String name, String value);

	/**
	 * A raw Vector; the type of its elements is left to each implementation.
	 */
	Vector listProperties(String entry, boolean full);
}
