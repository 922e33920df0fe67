/*
 * Turns a password into a stored verifier: SHA-1 applied twice, then written as "SHA1SHA1:*" plus
 * lowercase hex, or, when a key is given, as "aes256pk:" plus Base64 of the AES-256-encrypted
 * digest. isReady undoes that encoding with decodeHex and tests the mask against the stored hash
 * with the nonce. The four-argument constructor supplies mask, nonce and stored hash. The key-only
 * constructor leaves them empty, so isReady returns true for it.
 */
package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

final class PasswordEncryptor extends Evaluator
{

    /**
     * Creates an encryptor that protects values with the given key.
     */
    public PasswordEncryptor(byte[] key)
    {
        this(new byte[0], new byte[0], null, key);
    }

    public PasswordEncryptor(byte[] mask, byte[] salt, String hash, byte[] key)
    {
        this.mask = mask;
        this.nonce = salt;
        this.hashSeed = hash;
        // A null key leaves cipher null, so evaluate emits the hex form and decodeHex rejects any
        // "aes256pk:" value.
        if (key != null)
        {
            this.key = key;
            this.cipher = new Aes256Encryptor();
        }
    }

    @Override
    public String evaluate(String p_string) throws Exception
    {
        // values that are already protected are returned unchanged
        if (null == p_string)
            return null;

        // Both prefixes mark output of this method, so a stored value passed back in is not hashed
        // again.
        if (p_string.startsWith("SHA1SHA1:"))
            return p_string;

        if( p_string.startsWith("aes256pk:"))
            return p_string;


        // The value kept is SHA1(SHA1(password)), what mysql_native_password checks against.
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] bytes = sha1.digest(sha1.digest(p_string.getBytes(StandardCharsets.UTF_8)));

        // Without a cipher the 20-byte digest becomes 40 hex digits after the "*".
        if (this.cipher == null)
        {
            return encodeHex(bytes);
        }

        return "aes256pk:" + Base64.getEncoder().encodeToString(this.cipher.encrypt(this.key, bytes));
    }

    public static String encodeHex(byte[] bytes)
    {
        StringBuilder hex = new StringBuilder();
        hex.append("*");

        for (int i = 0; i < bytes.length; i++)
        {
            // OR-ing with 0xFFFFFF00 always yields eight hex digits, and the last two are kept.
            // For example, byte 0x0A gives "ffffff0a", which becomes "0a", so small values keep
            // their leading zero.
            hex.append(Integer.toHexString(bytes[i] & 0xFF | 0xFFFFFF00).substring(6));
        }

        return ("SHA1SHA1:" + hex.toString());
    }

    @Override
    public boolean isReady() throws Exception
    {
        byte[] sharedHash = decodeHex(this.hashSeed);

        // With no mask there is nothing to check, so the result is ready only when the stored hash
        // is null or empty.
        if (this.mask.length == 0)
        {
            if (sharedHash != null && sharedHash.length > 0)
                return false;

            return true;
        }

        // SHA-1 of nonce plus stored hash, XOR-ed with the mask, gives a candidate single SHA-1 of
        // the password. Hashing that candidate once more must reproduce the stored double hash
        // byte for byte.
        ByteArrayOutputStream toBeHashed = new ByteArrayOutputStream();
        toBeHashed.write(this.nonce);
        toBeHashed.write(sharedHash);
        byte[] pwHash = MessageDigest.getInstance("SHA-1").digest(toBeHashed.toByteArray());
        for (int i = 0; i < pwHash.length; i++)
        {
            pwHash[i] = (byte)(this.mask[i] ^ pwHash[i]);
        }
        byte[] hashedHash = MessageDigest.getInstance("SHA-1").digest(pwHash);

        if (sharedHash.length == hashedHash.length)
        {
            for (int i = 0; i < sharedHash.length; i++)
                if (sharedHash[i] != hashedHash[i])
                    return false;

            return true;
        }

        return false;
    }

    private byte[] decodeHex(String text) throws Exception
    {
        if (null == text)
            return null;

        // Encrypted values are decrypted with the same key that evaluate used, which gives back
        // the raw 20-byte digest.
        if( text.startsWith("aes256pk:"))
        {
            text = text.substring("aes256pk:".length());
            if (null == this.cipher)
                throw new Exception("AES256 Encryptor should be initialized.");

            return this.cipher.decrypt(this.key, Base64.getDecoder().decode(text));
        }

        if (text.startsWith("SHA1SHA1:"))
            text = text.substring("SHA1SHA1:".length());

        // skip the leading "*" and decode the hex pairs
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Index 1 skips the "*", then two hex digits are read at a time. For "*0a1b", i=1 reads
        // "0a" and i=3 reads "1b".
        for (int i = 1; i < text.length(); i = i + 2)
        {
            Integer octet = Integer.valueOf(text.substring(i, i + 2), 16);
            byte[] encoded = new byte[]{octet.byteValue()};
            bytes.write(encoded);
        }
        return bytes.toByteArray();
    }

    private byte[] mask;
    private byte[] nonce;
    private String hashSeed;
    private Aes256Encryptor cipher;
    private byte[] key;
}
