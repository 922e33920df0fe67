/*
 * Holds one cookie's name, value and attributes, and parses a header-style string into one. parse
 * takes the first HeaderParameter as the name and value, then looks up expires, domain, path and
 * the secure flag among all parameters. equals and hashCode identify a cookie by name, domain and
 * path.
 */
package TeldeVo;

import java.util.Vector;

public class Cookie extends CloneableBase {

	
	/**
	 * Returns null when the string yields no parameters. A parsed cookie always has httpOnly
	 * false.
	 */
	public static Cookie parse(String cookie){
		Vector vcookies = HeaderParameter.parse(cookie);
		if (vcookies.size() > 0){
			
			HeaderParameter letItGo = (HeaderParameter) vcookies.elementAt(0);
			
			String name = letItGo.getName();
			String value = letItGo.getValue();
			
			String expires = HeaderParameter.findValue(vcookies, "expires");
			String domain = HeaderParameter.findValue(vcookies, "domain");
			String path = HeaderParameter.findValue(vcookies, "path");
			boolean secure = HeaderParameter.contains(vcookies, "secure");
			
			return new Cookie(name, value, expires, domain, path, secure, false);
		}
		return null;
	}
	
	private String name;
	private String value;	
	private String expires;	
	private String domain;	
	private String path;	
	private boolean secure;
	private boolean httpOnly;

	public Cookie(){
		this("", "");
	}
	/**
	 * Leaves the attributes empty, secure false and httpOnly true, unlike parse.
	 */
	public Cookie(String name, String value) {
		this(name, value, "", "", "", false, true);
	}
	public Cookie(String name, String value, String expires, String domain, String path, boolean secure, boolean httpOnly) {
		super();
		this.name = name;
		this.value = value;
		this.expires = expires;
		this.domain = domain;
		this.path = path;
		this.secure = secure;
		this.httpOnly = httpOnly;
	}
	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	public String getExpires() {
		return expires;
	}
	public String getDomain() {
		return domain;
	}
	public String getPath() {
		return path;
	}
	public boolean isSecure() {
		return secure;
	}
	public boolean isHttpOnly() {
		return httpOnly;
	}
	
	/**
	 * A String argument matches on the name alone, ignoring domain and path. Arguments of other
	 * types fall back to the inherited equals.
	 */
	public boolean equals(Object o){
		if (o instanceof String){
			return name.equals(o);
		}else if (o instanceof Cookie){
			Cookie c = (Cookie) o;
			return name.equals(c.name) && domain.equals(c.domain) && path.equals(c.path);
		}
		return super.equals(o);
	}
	
	/**
	 * The hash comes from the name, domain and path that equals compares, so equal cookies
	 * hash alike in hash-based collections.
	 */
	public int hashCode() {
		int h = name == null ? 0 : name.hashCode();
		h = 31 * h + (domain == null ? 0 : domain.hashCode());
		h = 31 * h + (path == null ? 0 : path.hashCode());
		return h;
	}
	public String toString(){
		return name + "=" + value;
	}
	
	
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
