package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The text encryption facades, which share CipherEngine: 3DES under a key derived from the
 * password by SHA-256 (the facades' password is empty), the text in hex.
 */
class TextEncryptionTest
{
	@Test
	void loggerEncryptsWhatTheHandlerDecrypts()
	{
		// Non-ASCII text, so the round trip also covers the character encoding.
		String encrypted = new EncryptingLogger().encrypt("a text to keep, \u00e9t\u00e9");
		// Whole 8-byte blocks in lowercase hex: 16 digits each.
		assertTrue(encrypted.matches("([0-9a-f]{16})+"), encrypted);
		assertEquals("a text to keep, \u00e9t\u00e9", new DecryptingEventHandler().decrypt(encrypted));
	}

	@Test
	void tripleDesTextCipherRoundTrips()
	{
		TripleDesTextCipher cipher = new TripleDesTextCipher();
		String encrypted = cipher.transformText("plain text");
		assertTrue(encrypted.startsWith("3DES:"), encrypted);
		assertNotEquals("plain text", encrypted);
		// Given its own output, transformText gives the plain text back.
		assertEquals("plain text", cipher.transformText(encrypted));
	}

	@Test
	void wrongKeyIsRefused()
	{
		String encrypted = new EncryptingLogger().encrypt("secret");
		CipherSession session = new CipherSession();
		session.setPassword("wrong");
		ErrorCodeException e = assertThrows(ErrorCodeException.class, () -> session.decrypt(encrypted));
		// A wrong password fails with 2802, and the same session decrypts once the password is
		// empty again.
		assertEquals(2802, e.getErrorCode());
		assertTrue(e.getMessage().startsWith("Error Decrypting data: "), e.getMessage());
		session.setPassword("");
		assertEquals("secret", session.decrypt(encrypted));
	}
}
