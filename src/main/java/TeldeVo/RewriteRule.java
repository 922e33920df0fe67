package TeldeVo;

/**
 * A rewrite of one select item, such as a call of a function the engine knows under another
 * name; rewrite is called only for items that matches accepts.
 */
public interface RewriteRule
{
	boolean matches(SelectItem item);

	Expression rewrite(SelectItem item) throws Exception;
}
