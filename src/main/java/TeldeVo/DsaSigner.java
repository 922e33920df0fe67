package TeldeVo;

import java.math.BigInteger;

/**
 * Creates and verifies DSA signatures.
 */
public class DsaSigner extends AbstractResponseBase {
    private static final BigInteger TWO = BigInteger.valueOf(2);
    private static final BigInteger Q_BOUND = TWO.pow(160);

    private int state = 0;
    private AbstractByteFilter random = new Sha1Hash();
    private BigInteger p = null;
    private BigInteger q = null;
    private BigInteger generator = null;
    private BigInteger publicKey = null;
    private BigInteger privateKey = null;
    private BigInteger spare = null;

    private int signatureFormat = 0;

    public DsaSigner() {
        legalKeySizes = new KeySizeRange[1];
        legalKeySizes[0] = new KeySizeRange(512, 4096, 64);
        keySizeValue = 1024;
    }

    /**
     * Sets the format of the signature output.
     *
     * @param signatureFormat the format to output: 0 for r and s concatenated, 1 for DER encoded.
     */
    public void setSignatureFormat(int signatureFormat) {
        this.signatureFormat = signatureFormat;
    }

    /**
     * Signs the passed hash with the private key and returns the resulting signature.
     * The key and algorithm parameters used for the signing operation must be set before
     * calling this method.
     *
     * @param rgbHash the hash to sign.
     * @return the signature for the hash.
     */
    public byte[] sign(byte[] rgbHash) throws ValidationException {
        if (rgbHash == null) {
            throw new NullPointerException("rgbHash");
        }

        if (generator == null) {
            throw new ValidationException("DSA parameters not set.");
        }
        if (privateKey == null) {
            throw new ValidationException("Cannot sign without a private key.");
        }

        // The nonce k is drawn with exactly q.bitLength()/8 bytes, e.g. 20 bytes for a 160-bit q,
        // and the same length is required of r and s below.
        int fixedLength = q.bitLength() / 8;
        do {
            byte[] b = CryptoUtils.randomBytes(fixedLength);
            BigInteger k = new BigInteger(1, b);
            // k must lie in 1..q-1; a zero or too-large draw is discarded and the loop draws
            // again.
            if (k.equals(BigInteger.ZERO) || k.compareTo(q) >= 0) {
                continue;
            }
            BigInteger hm = toNumber(rgbHash);
            BigInteger r = generator.modPow(k, p).mod(q);
            // s = k^-1 (H + x*r) mod q, with the hash read as an unsigned big-endian integer of at
            // most q's bits.
            BigInteger s = k.modInverse(q).multiply(hm.add(privateKey.multiply(r))).mod(q);
            byte[] rb = CryptoUtils.toBytes(r);
            byte[] sb = CryptoUtils.toBytes(s);

            // retry with a new k until both r and s have the full length
            if ((rb.length == fixedLength) && (sb.length == fixedLength)) {

                byte[] signature = null;
                if (signatureFormat == 0) {
                    // r and s concatenated
                    signature = new byte[rb.length + sb.length];
                    System.arraycopy(rb, 0, signature, 0, rb.length);
                    System.arraycopy(sb, 0, signature, rb.length, sb.length);
                } else if (signatureFormat == 1) {
                    signature = CryptoUtils.encodeDer(rb, sb);
                } else {
                    throw new ValidationException("Unknown signature format");
                }

                return signature;
            }
        } while (true);
    }


    /**
     * Sets the parameters to use for this DSA signature operation.
     *
     * @param params the parameters to use.
     */
    public void setParameters(DsaParameters params) throws ValidationException {
        BigInteger cp = null;
        BigInteger cq = null;

        // p and q must be present and nonzero, g must be present, and at least one of y or x must
        // be given.
        if ((params.p == null ||
                (cp = new BigInteger(1, params.p)).intValue() == 0) ||
                (params.q == null ||
                        (cq = new BigInteger(1, params.q)).intValue() == 0) ||
                (params.g == null ||
                        (params.y == null && params.x == null))) {
            throw new ValidationException("Specified DSA parameters are invalid.");
        }

        // The key size follows the bit length of p, e.g. 1024 for a 128-byte p.
        keySizeValue = cp.bitLength();
        p = cp;
        q = cq;
        generator = new BigInteger(1, params.g);
        // A key part that is not supplied keeps whatever value was set before.
        if (params.y != null) {
            publicKey = new BigInteger(1, params.y);
        }
        if (params.x != null) {
            privateKey = new BigInteger(1, params.x);
        }
    }

    /**
     * Signs the passed hash after checking that the named hash algorithm is one that
     * DSA signatures accept.
     *
     * @param rgbHash the hash to sign.
     * @param oid     the name or OID of the hash algorithm.
     * @return the signature for the hash.
     */
    public byte[] sign(byte[] rgbHash, String oid) throws ValidationException {
        if (rgbHash == null) {
            throw new NullPointerException("rgbHash");
        }

        // Any other or null hash name is rejected before signing.
        if (oid != null && (oid.equals("SHA1") || oid.equals("1.3.14.3.2.26") ||
                oid.equals("SHA256") || oid.equals("2.16.840.1.101.3.4.2.1") ||
                oid.equals("SHA384") || oid.equals("2.16.840.1.101.3.4.2.2") ||
                oid.equals("SHA512") || oid.equals("2.16.840.1.101.3.4.2.3") ||
                oid.equals("SHA224") || oid.equals("2.16.840.1.101.3.4.2.4") ||
                oid.equals("RIPEMD160"))) {
            return sign(rgbHash);
        }
        throw new ValidationException("DSA signatures require SHA1, SHA256, SHA384, SHA512, SHA224, or RIPEMD160.");
    }

    /**
     * Verifies the signature for the passed hash after checking that the named hash
     * algorithm is one that DSA signatures accept.
     * <p/>
     * The object is not reset after execution.
     *
     * @param rgbHash      the source hash input.
     * @param oid          the name or OID of the hash algorithm.
     * @param rgbSignature the signature for the source hash.
     * @return true if the signature is correct, false otherwise.
     */
    public boolean verify(byte[] rgbHash, String oid, byte[] rgbSignature) throws ValidationException {
        if (rgbHash == null) {
            throw new NullPointerException("rgbHash");
        }

        if (oid != null && (oid.equals("SHA1") || oid.equals("1.3.14.3.2.26") ||
                oid.equals("SHA256") || oid.equals("2.16.840.1.101.3.4.2.1") ||
                oid.equals("SHA384") || oid.equals("2.16.840.1.101.3.4.2.2") ||
                oid.equals("SHA512") || oid.equals("2.16.840.1.101.3.4.2.3") ||
                oid.equals("SHA224") || oid.equals("2.16.840.1.101.3.4.2.4") ||
                oid.equals("RIPEMD160"))) {
            return verify(rgbHash, rgbSignature);
        }
        throw new ValidationException("DSA signatures require SHA1, SHA256, SHA384, SHA512, SHA224, or RIPEMD160.");
    }


    /**
     * Verify the signature passed for the hash passed using the public key set,
     * and the algorithm parameters currently set. An exception will be thrown
     * if a key or parameters have not yet been set.
     * <p/>
     * The object is not reset after execution.
     *
     * @param rgbHash      the hash to verify.
     * @param rgbSignature the signature to use for verification.
     * @return true if the signature is correct, false otherwise.
     */
    public boolean verify(byte[] rgbHash, byte[] rgbSignature) throws ValidationException {

        if (rgbHash == null) {
            throw new NullPointerException("rgbHash");
        }
        if (rgbSignature == null) {
            throw new NullPointerException("rgbSignature");
        }

        if (generator == null) {
            throw new ValidationException("DSA parameters not set.");
        }
        // Shorter signatures cannot hold an r of q's byte length, so they fail at once.
        int qLength = q.bitLength() / 8;
        if (rgbSignature.length < qLength) {
            return false;    // signature must be at least qLength bytes long
        }


        byte[] rb = null;
        byte[] sb = null;

        // Only the single-byte length DER form is parsed: 0x30 len 0x02 rLen r 0x02 sLen s.
        if (looksLikeDer(rgbSignature)) {

            byte b = rgbSignature[1];
            int offset = 3;
            int rLen = 0xFF & rgbSignature[offset++];
            // The two extra bytes are the tag and length of s, which must still fit.
            if (offset + rLen + 2 > rgbSignature.length) {
                return false;
            }
            rb = new byte[rLen];
            System.arraycopy(rgbSignature, offset, rb, 0, rb.length);
            // Skips r and the INTEGER tag of s to land on its length byte.
            offset += rb.length + 1;
            int sLen = 0xFF & rgbSignature[offset++];

            if (sLen <= 0 || offset + sLen > rgbSignature.length) {
                return false;
            }

            sb = new byte[sLen];
            System.arraycopy(rgbSignature, offset, sb, 0, sb.length);

            if (b != sb.length + rb.length + 4)   // sequence length covers both integers and their tag and length bytes
            {
                return false;
            }

        } else  // r takes the first qLength bytes, s the rest
        {
            rb = new byte[qLength];
            System.arraycopy(rgbSignature, 0, rb, 0, qLength);
            int dif = rgbSignature.length - qLength;

            // A signature of exactly qLength bytes leaves no room for s.
            if ((dif) <= 0) {
                return false;
            }

            sb = new byte[dif];
            System.arraycopy(rgbSignature, qLength, sb, 0, rgbSignature.length - qLength);
        }


        BigInteger r = new BigInteger(1, rb);
        BigInteger s = new BigInteger(1, sb);

        // r and s must lie strictly between 0 and q; anything else is rejected before modInverse
        // is used.
        if (BigInteger.ZERO.compareTo(r) >= 0 || q.compareTo(r) <= 0) {
            return false;
        }
        if (BigInteger.ZERO.compareTo(s) >= 0 || q.compareTo(s) <= 0) {
            return false;
        }

        BigInteger hm = toNumber(rgbHash);
        BigInteger w = s.modInverse(q);
        BigInteger u1 = hm.multiply(w).mod(q);
        BigInteger u2 = r.multiply(w).mod(q);
        BigInteger v1 = generator.modPow(u1, p);
        BigInteger v2 = publicKey.modPow(u2, p);
        // v = ((g^u1 * y^u2) mod p) mod q, which matches r for a valid signature.
        BigInteger v = v1.multiply(v2).mod(p).mod(q);
        return v.equals(r);
    }

    /**
     * Resets the signer.
     */
    public void reset() {
        state = 0;
        random = new Sha1Hash();
        p = null;
        q = null;
        generator = null;
        publicKey = null;
        privateKey = null;
        spare = null;
    }


    /**
     * The hash as an unsigned number, cut to its leftmost q.bitLength() bits where it is longer
     * (a SHA-256 hash for a 224-bit q).
     */
    private BigInteger toNumber(byte[] rgbHash) {
        int excess = rgbHash.length * 8 - q.bitLength();
        BigInteger hm = new BigInteger(1, rgbHash);
        return excess > 0 ? hm.shiftRight(excess) : hm;
    }

    /**
     * Checks the SEQUENCE and INTEGER tags and that the lengths stay inside the array; needs at
     * least 6 bytes.
     */
    private static boolean looksLikeDer(byte[] sig) {
        if (sig == null || sig.length < 6) {
            return false;
        }

        int offset = 0;

        if (sig[offset++] != 0x30) // SEQUENCE
        {
            return false;
        }
        if (offset < sig.length) {
            int lenBytes = 0xFF & sig[offset];
            if (offset + lenBytes > sig.length) {
                return false;
            }
            offset++;
        }

        if (sig[offset++] != 0x02)   // INTEGER
        {
            return false;
        }

        if (offset < sig.length) {
            int lenR = 0xFF & sig[offset];
            // Skips the length byte and r to reach the tag of s.
            offset += lenR + 1;

            if (offset >= sig.length) {
                return false;
            }
        }

        if (sig[offset++] != 0x02)   // INTEGER
        {
            return false;
        }
        if (offset >= sig.length) {
            return false;
        }
        // s must end within the array, counting from its length byte.
        if (offset + (0xFF & sig[offset]) < sig.length) {
            return true;
        }

        return false;
    }
}
