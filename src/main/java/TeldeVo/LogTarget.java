/*
 * A script object named "_log" whose info, error and warning properties write messages to the
 * script context's logger under the owner's name. Setting one logs the value and remembers it, and
 * reading returns the last value stored. Property names match regardless of case.
 */
package TeldeVo;

import java.util.Vector;

class LogTarget extends ScriptNode
{
	public static String DEFAULT_PREFIX = "_log";
	ScriptLogger log = null;
	ScriptContext context = null;
	String infoMessage = "";
	String errorMessage = "";
	String warningMessage = "";

        public LogTarget(ScriptContext context){
            name = DEFAULT_PREFIX;
            this.context = context;
        }

	@Override
	public ScriptObject getChild(String connID, boolean block)
	{
		// Any child name resolves to this same object.
		return this;
	}

	@Override
	public String getProperty(String name, boolean block)
	{
		if (name.toLowerCase().equals("info"))
		{
			return this.infoMessage;
		}
		if (name.toLowerCase().equals("error"))
		{
			return this.errorMessage;
		}
		if (name.toLowerCase().equals("warning"))
		{
			return this.warningMessage;
		}
		return null;
	}

	@Override
	public void setProperty(String name, String value)
	{
		// The logger is fetched on the first set. While the context has no logger, sets are
		// dropped and the stored values stay unchanged.
		if (this.log == null) {
			this.log = this.context.logger;
		}
		if (this.log != null)
		{
			if (name.toLowerCase().equals("info"))
			{
				this.infoMessage = value;
				this.log.write(this.context.owner.name, "info", value);
			}
			else if (name.toLowerCase().equals("error"))
			{
				this.errorMessage = value;
				this.log.write(this.context.owner.name, "error", value);
			}
			else if (name.toLowerCase().equals("warning"))
			{
				this.warningMessage = value;
				this.log.write(this.context.owner.name, "warning", value);
			}
		}
	}

        @Override
        public Vector listProperties(String entry, boolean full) {
            Vector result = new Vector();
            result.add("error");
            result.add("info");
            result.add("warning");

            return result;
        }
}
