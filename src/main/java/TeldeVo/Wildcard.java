package TeldeVo;

/** An xsd:any in a complex type's content; it gives no element of its own. */
public class Wildcard extends Particle
{
	/**
	 * One shared instance, as it holds nothing of its own.
	 */
	public static final Wildcard ANY = new Wildcard();
}
