package TeldeVo;

/**
 * The table a statement's state belongs to.
 */
public interface ScopedTable
{
}
