package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DER reader and writer as a library caller uses them: a distinguished name, and the
 * extensions, fingerprints and CRL distribution points of a certificate that keytool makes.
 */
class AsnRecordsTest
{
	/** The CRL distribution points (2.5.29.31) given to keytool: two points, each one URI. */
	private static final String CRL_POINTS = "30493022a020a01e861c687474703a2f2f63726c2e6578616d706c652e636f6d2f612e63726c"
		+ "3023a021a01f861d6c6461703a2f2f6c6461702e6578616d706c652e636f6d2f636e3d6361";

	/**
	 * Built once in makeCertificate; the tests only read it.
	 */
	private static X509Certificate cert;

	@BeforeAll
	static void makeCertificate(@TempDir Path dir) throws Exception
	{
		// Uses the keytool of the JDK running the tests, so nothing has to be on the PATH.
		String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
		Path store = dir.resolve("test.p12");
		// The three -ext options, plus one extension keytool adds itself, make the four that
		// extensionsReadAndWrittenBack expects. The CRL points go in as raw hex, so the
		// certificate holds exactly CRL_POINTS.
		Process process = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.toString(), "-storepass", "changeit",
			"-alias", "a", "-keyalg", "EC", "-dname", "CN=test", "-ext", "bc:c=ca:true", "-ext", "san=dns:example.com",
			"-ext", "2.5.29.31=" + CRL_POINTS).redirectErrorStream(true).start();
		// The output is read before waitFor so a full pipe cannot block keytool. It also serves as
		// the failure message.
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), output);
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(store))
		{
			keyStore.load(in, "changeit".toCharArray());
		}
		cert = (X509Certificate)keyStore.getCertificate("a");
	}

	@Test
	void distinguishedNameToDerAndBack()
	{
		// The text lists the names in the order of the encoding; X500Principal prints the last first.
		byte[] der = AttributeList.encode("CN=a, O=b, C=NL, E=q@r.s");
		assertArrayEquals(new X500Principal("EMAILADDRESS=q@r.s, C=NL, O=b, CN=a").getEncoded(), der);
		assertEquals("CN=a, O=b, C=NL", AttributeList.decode(new X500Principal("CN=a, O=b, C=NL").getEncoded(), false, true));

		// quoted values; a type without a keyword in hex
		assertEquals(new X500Principal("CN=a\\, b"), new X500Principal(AttributeList.encode("CN=\"a, b\"")));
		byte[] other = new X500Principal("2.5.4.99=#0c0178, CN=a\\, b").getEncoded();
		assertEquals("2.5.4.99=#0c0178, CN=\"a, b\"", AttributeList.decode(other, true, true));
	}

	@Test
	void extensionsReadAndWrittenBack() throws Exception
	{
		ByteReader reader = new ByteReader(cert.getTBSCertificate());
		reader.beginSequence();
		// The fields before the [3] extensions are partly optional, so they are skipped by tag and
		// not counted.
		while (reader.peekTag() != 0xA3)
			reader.readElementBytes();
		reader.beginElement(0xA3);
		// The mark is set inside the [3] wrapper, so the bytes compared at the end are the
		// extensions without it.
		reader.mark();
		Vector<TaggedValue> extensions = new Vector<TaggedValue>();
		TaggedValue.readAll(reader, extensions);
		byte[] encoded = reader.getMarkedBytes();

		assertEquals(4, extensions.size());
		for (TaggedValue extension : extensions)
		{
			assertEquals(cert.getCriticalExtensionOIDs().contains(extension.text), extension.flag, extension.text);
			// getExtensionValue wraps the value in one more OCTET STRING, so that layer is taken
			// off before comparing.
			assertArrayEquals(new ByteReader(cert.getExtensionValue(extension.text)).readOctetString(), extension.payload);
		}
		// Basic constraints were given as critical (bc:c), and they are expected third in the
		// certificate.
		assertTrue(extensions.get(2).flag);

		AsnBuilder writer = new AsnBuilder();
		TaggedValue.writeAll(extensions, writer);
		assertArrayEquals(encoded, writer.toByteArray());
	}

	@Test
	void fingerprints() throws Exception
	{
		CertificateDigests digests = new CertificateDigests();
		digests.certificate = cert;
		HexFormat hex = HexFormat.of();
		assertEquals(hex.formatHex(MessageDigest.getInstance("SHA-1").digest(cert.getEncoded())), digests.getSha1());
		assertEquals(hex.formatHex(MessageDigest.getInstance("SHA-256").digest(cert.getEncoded())), digests.getSha256());
	}

	@Test
	void crlDistributionPoints()
	{
		byte[] points = new ByteReader(cert.getExtensionValue("2.5.29.31")).readOctetString();
		DistributionPointsSequence sequence = new DistributionPointsSequence();
		// decode returns the offset after what it read. From 0, reaching the length means nothing
		// was left over.
		assertEquals(points.length, sequence.decode(points, 0));
		assertTrue(sequence.valid);
		assertEquals(2, sequence.components.size());
		assertEquals("http://crl.example.com/a.crl", ((EncodedTextBlock)sequence.components.get(0)).text);
		assertEquals("ldap://ldap.example.com/cn=ca", ((EncodedTextBlock)sequence.components.get(1)).text);
	}

	@Test
	void truncatedOrWronglyTaggedInput()
	{
		byte[] points = HexFormat.of().parseHex(CRL_POINTS);
		// Cutting the last three bytes leaves the outer length claiming more than is there.
		byte[] truncated = Arrays.copyOf(points, points.length - 3);
		ErrorCodeException e = assertThrows(ErrorCodeException.class, () -> TaggedValue.readAll(new ByteReader(truncated), new Vector<TaggedValue>()));
		assertEquals(445, e.getErrorCode());
		// 0x31 is a SET tag, not the SEQUENCE an extension starts with.
		assertThrows(ErrorCodeException.class, () -> new TaggedValue().readFrom(new ByteReader(new byte[] { 0x31, 0 })));
		// A well-formed SEQUENCE holding one OCTET STRING, which AttributeMap refuses.
		assertThrows(ErrorCodeException.class, () -> new AttributeMap().readFrom(new ByteReader(new byte[] { 0x30, 3, 4, 1, 0 })));

		DistributionPointsSequence sequence = new DistributionPointsSequence();
		// decode does not throw on bad input. It reports the failure by clearing valid.
		sequence.decode(truncated, 0);
		assertFalse(sequence.valid);
		// The same object is reused after a failed decode. A wrong outer tag (SET) must leave no
		// components behind.
		points[0] = 0x31;
		sequence.decode(points, 0);
		assertFalse(sequence.valid);
		assertTrue(sequence.components.isEmpty());
	}
}
