package TeldeVo;

/**
 * The events of the SOAP engine behind SoapClientAdapter, which it passes on to a listener of the
 * same kind.
 */
public interface SoapEventListener
{
	void onEvent(int reserved1, String reserved2);

	void onNamedEvent(String eventName, int reserved1, String reserved2);

	void onText(int reserved1, String reserved2);

	void onCount(int count);

	void onValue(int index, String reserved1);

	void onProperty(String name, String propertyValue);

	void onAttribute(int index, String name, String attributeValue);

	/**
	 * flags is an array, so a listener can hand values back through it.
	 */
	void onFlags(String userInput, boolean[] flags);

	void onDetail(String propertyName, String attributeName, String reserved1, String reserved2, String reserved3, boolean attributeFlag);

	void onBinary(byte[] fileBytes, String fileName, String contentType, String reserved1, boolean[] flags);

	void onMessage(String text);

	void onSize(int size);

	/**
	 * startPosition is a long and can pass 2 GB; rangeSize and bytesRead are ints.
	 */
	void onRange(int rangeSize, long startPosition, int bytesRead);
}
