package TeldeVo;

/**
 * A session for a report, giving access to its data source, rows, keys and settings.
 */
public abstract class AbstractSession {
    private ReportInterpreter owner;

    /**
     * Returns true if the session is open, and false otherwise.
     *
     * @return true or false depending on the session state.
     */
    public abstract boolean isOpen();

    /**
     * Fetches a named value from the current data source.
     * <p/>
     * Returns null if there is no data source.
     *
     * @param name the name of the setting to retrieve.
     * @return the value or null.
     * @throws Exception if an error occurs.
     */
    public Object getValue(String name) throws Exception {
        WorkdayConnection2 ds = getDataSource();

        if (ds == null) {
            return null;
        }

        return ds.getProperty(name);
    }

    /**
     * Fetches the currently connected data source.
     *
     * @return the current data source, or null if unavailable.
     */
    public abstract WorkdayConnection2 getDataSource();

    /**
     * Fetches the row set for this particular table.
     *
     * @return the current row set.
     */
    public abstract RowSet getRowSet();

    /**
     * Gets the primary key for the table.
     *
     * @return the primary key.
     */
    public abstract KeyInfo getPrimaryKey();

    /**
     * Gets the foreign key for the table.
     *
     * @return the foreign key.
     */
    public abstract KeyInfo getForeignKey();


    /**
     * Gets the settings of the session.
     *
     * @return the settings.
     */
    public abstract ValueConverter getSettings();

    /**
     * Gets the report interpreter associated with an execution.
     *
     * @return the report interpreter associated with this session.
     */
    public ReportInterpreter getOwner() {
        return owner;
    }

    /**
     * Sets the report interpreter associated with an execution.
     *
     * @param owner the report interpreter associated with this session.
     */
    public void setOwner(ReportInterpreter owner) {
        this.owner = owner;
    }
}
