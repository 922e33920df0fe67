package TeldeVo;

/**
 * The numbers of an ElGamal key as unsigned big-endian bytes: the prime p, the generator g, the
 * public value y and, for a private key, x.
 */
public class ElGamalParameters
{
	public byte[] p;
	public byte[] g;
	public byte[] y;
	/**
	 * Stays null unless set, as for a public key.
	 */
	public byte[] x;
}
