package TeldeVo;

/**
 * The certificate a TLS session shows its peer, with its private key: a PEM file with the
 * certificate (and the certificates that issued it) and a PEM file with the PKCS #8 key.
 */
final class CertificateEntry
{
	final int type;
	final String certificateFile;
	final String subject;
	final String keyFile;

	/**
	 * Paths and subject are kept as given; nothing is read or checked here.
	 */
	public CertificateEntry(int type, String certificateFile, String subject, String keyFile)
	{
		this.type = type;
		this.certificateFile = certificateFile;
		this.subject = subject;
		this.keyFile = keyFile;
	}
}
