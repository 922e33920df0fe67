package TeldeVo;

/**
 * The rows of the table a session works on.
 */
public interface RowSet
{
}
