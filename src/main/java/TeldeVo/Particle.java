package TeldeVo;

/** A part of a complex type's content: an element, a group of particles or a wildcard. */
public abstract class Particle
{
	/**
	 * Each particle starts as required and single until this is changed.
	 */
	public Occurs occurs = Occurs.RequiredSingle;
	public String description;
}
