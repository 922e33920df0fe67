package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/** An xsd:sequence or xsd:choice: its particles in order. */
public class ModelGroup extends Particle
{
	public enum Compositor
	{
		Sequence,
		Choice
	}

	/**
	 * Sequence unless set: the children in order. Choice: one of them.
	 */
	public Compositor compositor = Compositor.Sequence;
	public List<Particle> children = new ArrayList<Particle>();
}
