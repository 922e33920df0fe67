package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.AlgorithmParameters;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.HexFormat;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The CMS, PKCS #12, OCSP and attribute-certificate records as a library caller uses them, on a
 * keystore that keytool makes and a jar that jarsigner signs.
 */
class CmsRecordsTest
{
	/**
	 * Set once in makeKeystoreAndSignedJar; the tests only read these.
	 */
	private static byte[] p12;
	private static X509Certificate cert;
	private static Path jar;

	@BeforeAll
	static void makeKeystoreAndSignedJar(@TempDir Path dir) throws Exception
	{
		Path store = dir.resolve("test.p12");
		run(dir, "keytool", "-genkeypair", "-keystore", store.toString(), "-storepass", "changeit", "-alias", "me",
			"-keyalg", "RSA", "-dname", "CN=Test, O=Example, C=NL");
		jar = dir.resolve("a.jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)))
		{
			out.putNextEntry(new JarEntry("a.txt"));
			out.write("hello".getBytes());
		}
		run(dir, "jarsigner", "-keystore", store.toString(), "-storepass", "changeit", jar.toString(), "me");
		p12 = Files.readAllBytes(store);
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(store))
		{
			keyStore.load(in, "changeit".toCharArray());
		}
		cert = (X509Certificate)keyStore.getCertificate("me");
	}

	private static void run(Path dir, String tool, String... args) throws Exception
	{
		String[] command = new String[args.length + 1];
		command[0] = Path.of(System.getProperty("java.home"), "bin", tool).toString();
		System.arraycopy(args, 0, command, 1, args.length);
		// Running in dir keeps anything the tools write inside the temporary directory.
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		// The output is read before waitFor so a full pipe cannot block the tool. It also serves
		// as the failure message.
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), output);
	}

	@Test
	void signedDataOfASignedJar() throws Exception
	{
		byte[] block;
		X509Certificate signerCert;
		try (JarFile file = new JarFile(jar.toFile()))
		{
			// jarsigner names the signature block after the alias in upper case and the key's
			// algorithm.
			block = file.getInputStream(file.getEntry("META-INF/ME.RSA")).readAllBytes();
			JarEntry entry = file.getJarEntry("a.txt");
			// A JarEntry's code signers are only known once its content has been read to the end.
			file.getInputStream(entry).readAllBytes();
			signerCert = (X509Certificate)entry.getCodeSigners()[0].getSignerCertPath().getCertificates().get(0);
		}
		AlgorithmIdentifier contentInfo = new AlgorithmIdentifier();
		contentInfo.parse(new ByteReader(block));
		// PKCS #7 signedData. Its parameters hold the content to parse.
		assertEquals("1.2.840.113549.1.7.2", contentInfo.type);
		ItemBlock signedData = new ItemBlock();
		signedData.readFrom(new ByteReader(contentInfo.parameters));

		assertEquals(1, signedData.count);
		assertEquals("2.16.840.1.101.3.4.2.1", signedData.items.get(0).type);
		assertEquals("1.2.840.113549.1.7.1", signedData.header.type);
		assertNull(signedData.sectionB);
		// the certificate, written back, is the JDK's
		SimpleRecord certificate = signedData.sectionA.get(0).header;
		AsnBuilder written = new AsnBuilder();
		certificate.writeTo(written);
		assertArrayEquals(signerCert.getEncoded(), written.toByteArray());
		// The serial number is kept as raw bytes, and BigInteger reads them as the signed value.
		assertEquals(signerCert.getSerialNumber(), new BigInteger(certificate.header.serialNumber));

		// the signer: the certificate's issuer and serial number, and a signature the JDK verifies
		TrailerRecord signer = signedData.trailer.get(0);
		// The signer identifier is the issuer name and serial number of the certificate.
		PacketEncoder sid = signer.signer.sequenceValue.encoder;
		AsnBuilder issuer = new AsnBuilder();
		sid.issuer.write(issuer);
		assertArrayEquals(signerCert.getIssuerX500Principal().getEncoded(), issuer.toByteArray());
		assertEquals(signerCert.getSerialNumber(), new BigInteger(sid.serialNumber));
		// The expected DER is built by hand with one-byte lengths, which holds only while the
		// content stays under 128 bytes. content.length() / 2 turns hex digits into bytes. For
		// example, a 9-byte serial adds "0209" and 18 hex digits.
		byte[] serial = signerCert.getSerialNumber().toByteArray();
		String content = HexFormat.of().formatHex(signerCert.getIssuerX500Principal().getEncoded())
			+ String.format("02%02x", serial.length) + HexFormat.of().formatHex(serial);
		assertEquals(String.format("30%02x", content.length() / 2) + content,
			HexFormat.of().formatHex(signer.signer.sequenceValue.payload));
		assertEquals("2.16.840.1.101.3.4.2.1", signer.digestAlgorithm.type);
		assertEquals("1.2.840.113549.1.1.11", signer.signatureAlgorithm.type);
		// 49 is 0x31, the SET tag. The signed attributes are signed under that tag rather than the
		// one they are stored with, so toBytes must write it for the signature to verify.
		signer.signedAttributes.version = 49;
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(signerCert);
		verifier.update(signer.signedAttributes.toBytes());
		assertTrue(verifier.verify(signer.signature));
		// The message digest attribute.
		assertTrue(signer.signedAttributes.hasEntry("1.2.840.113549.1.9.4"));
	}

	/** The EncryptedData of the certificates in a keytool .p12: its second content info. */
	private static byte[] encryptedData()
	{
		// Reads the PFX: version, then the ContentInfo whose OCTET STRING holds the content infos
		// of the keystore.
		ByteReader pfx = new ByteReader(p12);
		pfx.beginSequence();
		pfx.readInteger();
		AlgorithmIdentifier authSafe = new AlgorithmIdentifier();
		authSafe.parse(pfx);
		ByteReader safes = new ByteReader(new ByteReader(authSafe.parameters).readOctetString());
		safes.beginSequence();
		// The first content info is skipped; the certificates are in the second.
		safes.readElementBytes();
		AlgorithmIdentifier certificates = new AlgorithmIdentifier();
		certificates.parse(safes);
		assertEquals("1.2.840.113549.1.7.6", certificates.type);
		return certificates.parameters;
	}

	@Test
	void pkcs12EncryptedDataAndPbes2() throws Exception
	{
		FrameHeader encrypted = new FrameHeader();
		encrypted.readFrom(new ByteReader(encryptedData()));
		assertEquals(0, encrypted.flags);
		assertEquals("1.2.840.113549.1.7.1", encrypted.payload.name);
		assertEquals("1.2.840.113549.1.5.13", encrypted.payload.attributes.type);
		assertTrue(encrypted.payload.values.length() > 0);

		// These PBES2 parameters are checked field by field against the JDK's own parse, then
		// written back byte for byte.
		byte[] parameters = encrypted.payload.attributes.content;
		SoapPayload pbes2 = new SoapPayload();
		pbes2.readFrom(new ByteReader(parameters));
		AlgorithmParameters jdk = AlgorithmParameters.getInstance("PBES2");
		jdk.init(parameters);
		PBEParameterSpec spec = jdk.getParameterSpec(PBEParameterSpec.class);
		assertEquals("1.2.840.113549.1.5.12", pbes2.headers.type);
		assertArrayEquals(spec.getSalt(), pbes2.body.salt);
		assertEquals(spec.getIterationCount(), pbes2.body.iterationCount);
		// HMAC-SHA256 as the PRF, and AES-256-CBC below as the cipher.
		assertEquals("1.2.840.113549.2.9", pbes2.body.prf.type);
		assertEquals("2.16.840.1.101.3.4.1.42", pbes2.footers.type);
		// The IV is an OCTET STRING inside the cipher's parameters.
		assertArrayEquals(((IvParameterSpec)spec.getParameterSpec()).getIV(), new ByteReader(pbes2.footers.content).readOctetString());
		AsnBuilder written = new AsnBuilder();
		pbes2.writeTo(written);
		assertArrayEquals(parameters, written.toByteArray());
	}

	@Test
	void envelopedDataOfTheKeystoresContent() throws Exception
	{
		// EnvelopedData: version 0, one recipient (the certificate's key wraps an AES key), and the
		// .p12's encrypted content
		ByteReader data = new ByteReader(encryptedData());
		data.beginSequence();
		data.readInteger();
		byte[] content = data.readElementBytes();
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.ENCRYPT_MODE, cert.getPublicKey());
		// Any 32 bytes will do, since only the wrapped bytes are compared and nothing is
		// unwrapped.
		byte[] wrapped = rsa.doFinal(new byte[32]);
		AsnBuilder b = new AsnBuilder();
		b.beginSequence();
		b.writeInteger(0);
		b.beginSet();
		b.beginSequence();
		b.writeInteger(0);
		b.beginSequence();
		b.writeRaw(cert.getIssuerX500Principal().getEncoded());
		b.writeIntegerBytes(cert.getSerialNumber().toByteArray());
		b.endSequence();
		b.beginSequence();
		// RSA encryption, with NULL parameters.
		b.writeOidText("1.2.840.113549.1.1.1");
		b.writeNull();
		b.endSequence();
		b.writeOctetString(wrapped);
		b.endSequence();
		b.endSet();
		b.writeRaw(content);
		b.endSequence();

		SequenceNode enveloped = new SequenceNode();
		enveloped.parse(new ByteReader(b.toByteArray()));
		// Nothing was written between the version and the recipients, so this stays null.
		assertNull(enveloped.header);
		ExtendedRecord recipient = enveloped.entries.get(0).keyTransport;
		assertEquals(cert.getSerialNumber(), new BigInteger(recipient.fieldTable.sequenceValue.encoder.serialNumber));
		assertEquals("1.2.840.113549.1.1.1", recipient.indexTable.type);
		assertArrayEquals(wrapped, recipient.payload);
		assertEquals("1.2.840.113549.1.5.13", enveloped.trailer.attributes.type);
		// Nothing follows the content, so this stays null.
		assertNull(enveloped.extension);
	}

	/** An OCSP response: status, then [0] the type and bytes of the response. */
	private static byte[] ocspResponse(boolean withBytes)
	{
		AsnBuilder b = new AsnBuilder();
		b.beginSequence();
		// ENUMERATED (tag 10) with status 0, which the test expects to read back as "OK".
		b.writeTagAndValue(10, new byte[] { 0 });
		// 160 is 0xA0, the constructed context tag [0].
		b.beginElement(160);
		b.beginSequence();
		b.writeOidText("1.3.6.1.5.5.7.48.1.1");
		// Leaving these bytes out gives the response missingOrUnknownFields expects to fail with
		// 445.
		if (withBytes)
			b.writeOctetString(cert.getSignature());
		b.endSequence();
		b.endElement();
		b.endSequence();
		return b.toByteArray();
	}

	@Test
	void ocspResponseAndAttributeCertificateWrittenBack() throws Exception
	{
		byte[] ocsp = ocspResponse(true);
		StatusResponse response = new StatusResponse();
		response.a(new ByteReader(ocsp));
		assertEquals("OK", response.a());
		assertEquals("1.3.6.1.5.5.7.48.1.1", response.detail.text);
		assertArrayEquals(cert.getSignature(), response.detail.data);
		AsnBuilder written = new AsnBuilder();
		response.writeTo(written);
		assertArrayEquals(ocsp, written.toByteArray());

		// a version 1 attribute certificate for the holder of the keytool certificate
		byte[] issuer = cert.getIssuerX500Principal().getEncoded();
		AsnBuilder b = new AsnBuilder();
		b.beginSequence();
		b.beginElement(160);
		b.beginSequence();
		b.beginSequence();
		// 0xA4 is [4], the directory-name choice of a general name, around the encoded issuer.
		b.beginElement(0xA4);
		b.writeRaw(issuer);
		b.endElement();
		b.endSequence();
		b.writeIntegerBytes(cert.getSerialNumber().toByteArray());
		b.endSequence();
		b.endElement();
		b.beginSequence();
		// 0x86 is [6], a URI general name stored as plain bytes.
		b.writeTagAndValue(0x86, "http://ca.example.com".getBytes());
		b.endSequence();
		b.beginSequence();
		b.writeOidText("1.2.840.113549.1.1.11");
		b.writeNull();
		b.endSequence();
		// The attribute certificate's serial number. A version 1 certificate writes no version
		// field.
		b.writeInteger(7);
		b.beginSequence();
		b.writeGeneralizedTime("20260101000000Z");
		b.writeGeneralizedTime("20270101000000Z");
		b.endSequence();
		b.beginSequence();
		b.beginSequence();
		// The role attribute, with one UTF8String value.
		b.writeOidText("2.5.4.72");
		b.beginSet();
		b.writeUtf8String("admin");
		b.endSet();
		b.endSequence();
		b.endSequence();
		b.beginSequence();
		b.beginSequence();
		b.writeOidText("2.5.29.56");
		// The extension value is a DER NULL.
		b.writeOctetString(new byte[] { 5, 0 });
		b.endSequence();
		b.endSequence();
		b.endSequence();
		byte[] info = b.toByteArray();

		AttributeCertificate attributeCert = new AttributeCertificate();
		attributeCert.decode(new ByteReader(info));
		assertEquals(cert.getSerialNumber(), new BigInteger(attributeCert.holder.iv));
		AsnBuilder holderIssuer = new AsnBuilder();
		attributeCert.holder.items.get(0).attributeSet.write(holderIssuer);
		assertArrayEquals(issuer, holderIssuer.toByteArray());
		assertEquals("http://ca.example.com", new String(attributeCert.attributes.get(0).value));
		assertTrue(attributeCert.extensionsSeq.hasEntry("2.5.4.72"));
		// Times are kept as text, not parsed.
		assertEquals("20270101000000Z", attributeCert.validity.notAfter);
		assertEquals("2.5.29.56", attributeCert.extensions.get(0).text);
		written = new AsnBuilder();
		attributeCert.encode(written);
		assertArrayEquals(info, written.toByteArray());
	}

	@Test
	void missingOrUnknownFields()
	{
		// the OCSP response's bytes are required
		ErrorCodeException e = assertThrows(ErrorCodeException.class, () -> new StatusResponse().a(new ByteReader(ocspResponse(false))));
		assertEquals(445, e.getErrorCode());
		// an attribute certificate's subject is [0] or [1]
		byte[] subject = { 0x30, 4, (byte) 0xA2, 2, 5, 0 };
		// 0xA2 is [2], neither [0] nor [1], and is refused with 446.
		e = assertThrows(ErrorCodeException.class, () -> new AttributeCertificate().decode(new ByteReader(subject)));
		assertEquals(446, e.getErrorCode());
	}
}
