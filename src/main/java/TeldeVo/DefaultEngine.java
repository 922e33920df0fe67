/*
 * An ErrorBuilder with no behavior of its own beyond the superclass constructor.
 */
package TeldeVo;

public class DefaultEngine extends ErrorBuilder 
{
    public DefaultEngine()
    {
		super();
    }
}
