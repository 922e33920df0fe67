package TeldeVo;

/**
 * A result the remoting daemon sends a MySQL client: rows with their columns (ResultRowSet), or
 * the parameters and columns of a prepared statement (IndexedColumnSet).
 */
abstract class AbstractResultSet
{
}
