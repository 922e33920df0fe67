package TeldeVo;

/**
 * The numbers of a DSA key: those of ElGamalParameters and the subprime q.
 */
public class DsaParameters extends ElGamalParameters
{
	/**
	 * The subprime q; p, g, y and x come from ElGamalParameters.
	 */
	public byte[] q;
}
