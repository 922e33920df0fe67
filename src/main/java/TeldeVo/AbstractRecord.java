/*
 * Base record holding a name, alias, label, level and depth, with kind and size left to
 * subclasses; a level of 0 or below marks a root.
 */
package TeldeVo;

abstract class AbstractRecord extends RecordBase
{
	private String name = "";
	private String alias = "";
	private String label = "";
	private int level = 1;
	private int depth = 1;
	
	public AbstractRecord()
	{
	}
	
	public abstract int getKind();
	
	public abstract int getSize();
	
	public int getDepth()
	{
		return depth;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public void setLevel(int level)
	{
		this.level = level;
	}

	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getAlias()
	{
		return alias;
	}
	
	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	
	public boolean isRoot()
	{
		return getLevel() <= 0;
	}
	
	/**
	 * Compares all five fields with case-sensitive equals; the argument must not be null, and kind
	 * and size are not compared.
	 */
	public boolean sameAs(AbstractRecord it)
	{
		return name.equals(it.name) && alias.equals(it.alias) 
				&& level == it.level && depth == it.depth && label.equals(it.label);
	}
	
	public boolean isSpecial()
	{
		return getKind() == 2;
	}
}
