package TeldeVo;

import java.util.Vector;

public class ClientConfig extends ConfigBase<ConfigEntry, Object, ConfigOptions> {
	
	private Vector tags = new Vector();
	private Vector keys = new Vector();
	private Vector values = new Vector();
	private ConfigListener listener = null;
	
	public ClientConfig(Object owner, Object other){
	  // The 9 is passed to the base class unexplained and must stay as is.
	  super(owner, other, 9);
	  // Events are forwarded only when the owner is a ConfigListener; otherwise they are dropped.
	  if (owner instanceof ConfigListener){
		  listener = (ConfigListener) owner;
	  }
  	}
	protected ConfigOptions createOptions() {
		return new ConfigOptions();
	}

	/**
	 * The field is created lazily if it is null, so callers never get null.
	 */
	protected Vector getTags() {
		if (tags == null){
			tags = new Vector();
		}
		return tags;
	}

	protected Vector getKeys() {
		if (keys == null){
			keys = new Vector();
		}
		return keys;
	}

	protected Vector getValues() {
		if (this.values == null){
			values = new Vector();
		}
		return values;
	}
	
	protected String getPropertyValue(ConfigProperty setting) throws ErrorCodeException{
		// These names are reported as unknown with code 202, hiding them from property lookup even
		// if the base class knows them.
		if (setting.is("EnableTransferAcceleration") ||
		    setting.is("UseTransferAcceleration") ||
		    setting.is("ProductToken") ||
		    setting.is("UserToken") ||
		    setting.is("UseServerSideEncryption")
		    ){
			throw new ErrorCodeException(202, "Unknown config property name \"" + setting.getName() + "\".");
		}
		return super.getPropertyValue(setting);
	}
	
	public void onProgress(int recNo, int catagoryNo, boolean[] progress){
		if (listener != null){
			listener.onProgress(recNo, catagoryNo, progress);
		}
	}
	
	public void onEntry(int code, String name, String kind, long size, String source, String target, String note){
		if (listener != null){
			listener.onEntry(code, name, kind, size, source, target, note);
		}
	}
}
