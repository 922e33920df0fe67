package TeldeVo;

import java.nio.charset.Charset;

abstract class CounterCipherBase  extends ProviderComponent
{

	/**
	 * Starts at 0, so the first nextCounter() returns 1; as a byte it wraps from 127 to -128.
	 */
	private byte counter;

	protected CounterCipherBase(String transformation, String provider, ComponentMode mode) {
		super(transformation, provider, mode);
	}
	
	public abstract int getIvLength();

	public abstract Charset getCharset();

	public abstract int getTagLength();

	public abstract ByteSink getParams();

	public abstract CipherSpec getSpec();

	public abstract ScopeHolder getKey();

	public abstract AlgorithmInfo getAlgorithm();
	
	/**
	 * Pre-increments, then returns the new value.
	 */
	public byte nextCounter()
	{
		++this.counter;
		return this.counter;
	}
	
	public void setCounter(byte count)
	{
		this.counter = count;
	}
}
