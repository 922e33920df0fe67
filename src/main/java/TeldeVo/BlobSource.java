package TeldeVo;

/**
 * A BLOB a connection of the remoting daemon streams to its client.
 */
interface BlobSource
{
	/**
	 * The length in bytes of the BLOB that getBytes returns.
	 */
	long getLength();

	byte[] getBytes() throws Exception;
}
