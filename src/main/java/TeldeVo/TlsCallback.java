package TeldeVo;

/**
 * The events of a TLS session: decrypted data received, encrypted data to send, certificates to
 * check, the handshake done, an alert, the session closed, a message for the log.
 */
interface TlsCallback
{
	/**
	 * Only buffer[offset, offset + length) is plaintext; TlsEngine always passes offset 0.
	 */
	void onDecrypted(byte[] buffer, int offset, int length);

	/**
	 * Bytes for the peer, to be sent in the order given.
	 */
	void onEncrypted(byte[] buffer, int offset, int length);

	/**
	 * TlsEngine reports every failure here with alertCode 2.
	 */
	void onAlert(int alertCode, String message);

	/** A client's certificate; accepted[0] tells whether it is accepted. */
	void onVerify(byte[] data, String subject, String issuer, String algorithm, boolean[] accepted);

	/** A server's certificate; accepted[0] tells whether it is accepted. */
	void onVerified(byte[] data, String subject, String issuer, String algorithm, boolean[] accepted);

	void onOpen();

	void onClose();

	void onMessage(String message);
}
