package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The context of one provider operation: its input (the settings item, the parameters and the
 * named objects such as "connection" and "query") and its output (the rows it commits). A
 * response reader fills the current row; commit hands a copy of it to the output and clears it.
 */
public class ReportDefinition
{
	private final Hashtable<String, Object> attributes = new Hashtable<String, Object>();
	private final Hashtable<String, String> parameters = new Hashtable<String, String>();
	private final ColumnDefinition settings;
	private ColumnDefinition row = new ColumnDefinition();
	private final List<ColumnDefinition> rows = new ArrayList<ColumnDefinition>();

	public ReportDefinition(ColumnDefinition settings)
	{
		this.settings = settings;
	}

	/** A report for a request of this one: same objects and parameters, rows of its own. */
	public ReportDefinition createChild(ColumnDefinition settings)
	{
		ReportDefinition child = new ReportDefinition(settings);
		child.attributes.putAll(attributes);
		child.parameters.putAll(parameters);
		return child;
	}

	public Object getObject(String name)
	{
		return attributes.get(name.toLowerCase());
	}

	/** The connection the operation runs on (the object named "connection"). */
	public Object getContext()
	{
		return getObject("connection");
	}

	public Object getAttribute(String name)
	{
		return getObject(name);
	}

	public void setAttribute(String name, Object value)
	{
		if (value == null)
			attributes.remove(name.toLowerCase());
		else
			attributes.put(name.toLowerCase(), value);
	}

	/** The settings item of the operation: the connection's properties and the request's values. */
	public ColumnDefinition getSettings()
	{
		return settings;
	}

	/** The parameters the caller gave the operation, such as tablename or rows@next. */
	public Hashtable<String, String> getRequestProperties()
	{
		return parameters;
	}

	public String getParameter(String name)
	{
		return parameters.get(name.toLowerCase());
	}

	public String getProperty(String name)
	{
		return getParameter(name);
	}

	/** An input value of the operation: the parameter of that name. */
	public String getValue(String name)
	{
		return getParameter(name);
	}

	public void setParameter(String name, String value)
	{
		if (value == null)
			parameters.remove(name.toLowerCase());
		else
			parameters.put(name.toLowerCase(), value);
	}

	/** The row being filled. */
	public ColumnDefinition getRow()
	{
		return row;
	}

	public ColumnDefinition current()
	{
		return row;
	}

	public ColumnDefinition getCurrentRow()
	{
		return row;
	}

	public ColumnDefinition currentRow()
	{
		return row;
	}

	public ColumnDefinition getState()
	{
		return row;
	}

	public ColumnDefinition getResponse()
	{
		return row;
	}

	public void setValue(String name, String value)
	{
		row.set(name, value);
	}

	public void set(String name, String value)
	{
		row.set(name, value);
	}

	public void put(String name, String value)
	{
		row.set(name, value);
	}

	/** A new row that is not part of the output. */
	public ColumnDefinition createColumn()
	{
		return new ColumnDefinition();
	}

	/** Hands the current row to the output and starts an empty one. */
	public void commit()
	{
		rows.add(row);
		row = new ColumnDefinition();
	}

	public void commitRow()
	{
		commit();
	}

	public void finish()
	{
		commit();
	}

	public void parseResponse()
	{
		commit();
	}

	public void writeRow()
	{
		commit();
	}

	public void finishRow()
	{
		commit();
	}

	public void advance()
	{
		commit();
	}

	/**
	 * Writes the schema an import operation describes (see OperationBase.importSchema) and commits
	 * the import's result row.
	 */
	public void importSchema(OperationBase operation, ColumnDefinition options) throws ReportException
	{
		operation.importSchema(this, options);
	}

	/** The rows committed so far. */
	public List<ColumnDefinition> getRows()
	{
		return rows;
	}
}
