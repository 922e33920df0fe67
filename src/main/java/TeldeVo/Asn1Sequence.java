package TeldeVo;

import java.util.Vector;

/**
 * An element whose content is a run of elements, each made by createElement.
 */
abstract class Asn1Sequence extends AsnElement
{
	public Vector<AsnElement> components = new Vector<AsnElement>();

	/**
	 * Reads elements up to the end of the content; one that is not read whole ends the decode.
	 */
	@Override
	protected int decodeContent(byte[] src, int off)
	{
		// Clearing first lets the same object decode again without keeping earlier components.
		components.clear();
		int end = off + length;
		while (off < end)
		{
			AsnElement element = createElement();
			off = element.decode(src, off);
			// finishDecode is skipped here, so the sequence stays invalid from decode's reset. A
			// component that runs past end also fails the final check.
			if (!element.valid)
				return off;
			components.add(element);
		}
		return finishDecode(src, off);
	}

	/**
	 * A new element for the next component.
	 */
	protected abstract AsnElement createElement();
}
