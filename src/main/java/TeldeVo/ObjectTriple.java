package TeldeVo;

/**
 ** <code>ObjectTriple</code> is a tuple of <code>Object</code> values.
 */
public class ObjectTriple extends TupleBase {

	/////////////////////////////////////////////////////////////////////////////
	// Constructor
	/////////////////////////////////////////////////////////////////////////////

    public ObjectTriple(Object  first,
						Object  second) {

		// Pass along to the underlying class using the triple tuple mode.
        super(first, second, 3);
    }
}
