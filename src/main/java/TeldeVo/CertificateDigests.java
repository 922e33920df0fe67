/*
 * Holds a certificate's descriptive fields and lazily computes hex MD5, SHA-1 and SHA-256 digests
 * of its DER encoding, caching each one in its field.
 */
package TeldeVo;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

class CertificateDigests
{
	String subject = "";
	String issuer = "";
	String md5 = "";
	String sha1 = "";
	String sha256 = "";
	X509Certificate certificate = null;
	boolean ready = false;

	public String getMd5() throws CertificateEncodingException
	{
		// An empty string marks a digest that is not yet computed. With no certificate, the getter
		// keeps returning the empty string.
		if (this.md5.length() == 0 && this.certificate != null)
			this.md5 = CryptoUtils.hex("MD5", this.certificate.getEncoded());
		return this.md5;
	}

	public String getSha1() throws CertificateEncodingException
	{
		if (this.sha1.length() == 0 && this.certificate != null)
			this.sha1 = CryptoUtils.hex("SHA1", this.certificate.getEncoded());
		return this.sha1;
	}

	public String getSha256() throws CertificateEncodingException
	{
		if (this.sha256.length() == 0 && this.certificate != null)
			this.sha256 = CryptoUtils.hex("SHA256", this.certificate.getEncoded());
		return this.sha256;
	}
}
