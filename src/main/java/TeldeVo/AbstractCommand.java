/*
 * Base for commands that hold a connection source, report definition, target and property table;
 * the constructor opens the connection that getContext returns.
 */
package TeldeVo;

import java.sql.Connection;
import java.util.Hashtable;

public abstract class AbstractCommand implements Finishable, Command
{
	protected Connection context;
    protected ConnectionSource factory;
    protected ReportDefinition request;
    protected Object target;
    protected Hashtable properties;

    protected AbstractCommand(ConnectionSource factory, ReportDefinition request, Object target, Hashtable properties)
    {
        this.request = request;
        this.target = target;
        this.properties = properties;

        this.factory = factory;
		// A null factory fails here, after the other fields have already been set.
		this.context = this.factory.getConnection();
    }

	public Connection getContext()
	{
		return context;
	}
}
