package TeldeVo;

/**
 * Receives what a StreamCodec gives: the encoded output of finish, the decoded chunks of process,
 * and errors.
 */
public interface CodecListener
{
	void onOutput(byte[] data);

	void onChunk(byte[] data);

	void onError(int code, String message);
}
