package TeldeVo;

/**
 * Where in a query a filter stands when a pushdown filter visits it.
 */
public class FilterScope
{
}
