/*
 * Holds configuration that hides five named settings from lookup and relays progress and entry
 * events to its owner. Events reach the owner only when it implements ProtocolListener2, which the
 * constructor captures once; otherwise onProgress and onEntry do nothing.
 */
package TeldeVo;

import java.util.Vector;

public class ClientConfig extends ConfigBase<ConfigEntry, Object, ConfigOptions> {
	
	private Vector tags = new Vector();
	private Vector keys = new Vector();
	private Vector values = new Vector();
	private ProtocolListener2 listener = null;
	
	public ClientConfig(Object owner, Object other){
	  super(owner, other, 9);
	  // Events are forwarded only when the owner is a ProtocolListener2; otherwise they are dropped.
	  if (owner instanceof ProtocolListener2){
		  listener = (ProtocolListener2) owner;
	  }
  	}
	protected ConfigOptions createOptions() {
		return new ConfigOptions();
	}

	/**
	 * Each of these getters recreates its Vector if the field was set to null, so callers never
	 * receive null.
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
	
	/**
	 * These five names fail with error code 202 as if unknown, even when the base class would
	 * recognise them; every other name goes to the base lookup.
	 */
	protected String getSetting(ConfigSetting setting) throws ErrorCodeException{
		if (setting.hasName("EnableTransferAcceleration") ||
		    setting.hasName("UseTransferAcceleration") ||
		    setting.hasName("ProductToken") ||
		    setting.hasName("UserToken") ||
		    setting.hasName("UseServerSideEncryption")
		    ){
			throw new ErrorCodeException(202, "Unknown config property name \"" + setting.getName() + "\".");
		}
		return super.getSetting(setting);
	}
	
	public void onProgress(int recNo, int catagoryNo, boolean[] progress){
		if (listener != null){
			listener.notifyFlags(recNo, catagoryNo, progress);
		}
	}
	
	public void onEntry(int code, String name, String kind, long size, String source, String target, String note){
		if (listener != null){
			listener.notifyRecord(code, name, kind, size, source, target, note);
		}
	}
}
