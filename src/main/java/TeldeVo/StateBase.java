package TeldeVo;

/**
 * Base of a state kept for a connection (StateHolder): resetState puts it back to its start.
 */
abstract class StateBase
{
	/**
	 * Called to put the state back to how it started; each subclass clears whatever it holds.
	 */
	public abstract void resetState();
}
