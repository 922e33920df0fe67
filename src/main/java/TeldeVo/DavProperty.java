/*
 * Holds one property value with its namespace, prefix, depth, language, encoding and text. The
 * no-argument form uses namespace 'DAV:', depth 0 and empty strings. Depth is fixed at
 * construction, the other fields have setters, and clone defers to CloneableBase.
 */
package TeldeVo;

public class DavProperty extends CloneableBase {

	private String namespace;
	private String prefix;
	private int depth;
	private String lang;
	private String encoding;
	private String text;
	
	public DavProperty()
	{
		this("DAV:", "", 0, "", "", "");
	}
	
	public DavProperty (String namespace, String prefix, int depth, String lang, String encoding, String text)
	{
		this.namespace= namespace;
		this.prefix= prefix;
		this.depth= depth;
		this.lang=lang;
		this.encoding= encoding;
		this.text=text;
		
	}
    
	
	public void setText(String text)
	{
		this.text = text;
	}
    
	public void setPrefix(String prefix)
	{
		this.prefix =prefix;
	}  
    
	public void setNamespace(String namespace)
	{
		this.namespace = namespace;
	}
    
	public void setLang(String lang)
	{
		this.lang = lang;
	}
    
	public void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}
	
	@Override
	public Object clone()
	throws CloneNotSupportedException
	{
		 return super.clone();    
	}
}
