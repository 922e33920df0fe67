package TeldeVo;

/**
 * Marker object to indicate that a value will be set later.
 */
public class DeferredValue {
	/**
	 * Exactly one of the wait sources (simpleDef or complexDef) is set by each constructor; the
	 * rest stay null.
	 */
	public boolean done;
	public SimpleTypeDefinition simpleDef;
	public ElementDefinition complexDef;
	public XmlDataType state;

	/**
	 * Mark as complete.
	 * @param done true if complete
	 */
	public DeferredValue(boolean done) {
		this.done = done;
		this.state = XmlDataType.XUnset;
	}

	/**
	 * Creates a deferred value that will be completed when the attribute is resolved.
	 * @param simpleDef the attribute that needs to be resolved
	 */
	public DeferredValue(SimpleTypeDefinition simpleDef) {
		this.simpleDef = simpleDef;
		this.state = XmlDataType.XUnset;
	}

	/**
	 * Creates a deferred value that will be completed when the node is available.
	 * @param complexDef the node that needs to be available
	 */
	public DeferredValue(ElementDefinition complexDef) {
		this.complexDef = complexDef;
		this.state = XmlDataType.XUnset;
	}

	/**
	 * Creates a deferred value with the given state.
	 * @param state the initial state
	 */
	public DeferredValue(XmlDataType state) {
		// Unlike the other constructors, this one can leave the state set to something other than
		// XUnset.
		this.state = state;
	}

	/**
	 * Determines if the state is ready.
	 * @return false if a node is set, true otherwise; marks as done when neither an attribute nor a state is set
	 */
	public boolean isPending() {
		// Waiting on a node is the only case that reports false.
		if (complexDef != null) {
			return false;
		} else if (simpleDef == null && state == XmlDataType.XUnset) {
			// With nothing left to wait on, the value is marked done as a side effect of the
			// check.
			done = true;
			return true;
		}

		return true;
	}

	/**
	 * Executes the underlying node or attribute if set.
	 * @throws ReportException if thrown by the underlying node or attribute
	 */
	public void run() throws ReportException {
		// The node takes priority over the attribute when both are set.
		if (complexDef != null) {
			complexDef.execute();
		} else if (simpleDef != null) {
			simpleDef.execute();
		}
	}
}
