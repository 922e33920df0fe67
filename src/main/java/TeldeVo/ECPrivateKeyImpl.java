/*
 * Wraps a private scalar with its curve order, cofactor, parameter spec and an OID string as an
 * ECPrivateKey. The getters return the stored objects, and getEncoded builds a new byte form
 * through RootElement and KeyElement on each call.
 */
package TeldeVo;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;

class ECPrivateKeyImpl implements ECPrivateKey {

    protected BigInteger s = null;

    protected BigInteger order = null;

    protected BigInteger cofactor = null;

    /**
     ** Internal
     */
    private String oid;
    private ECParameterSpec params;

    public ECPrivateKeyImpl(BigInteger s, BigInteger order, BigInteger cofactor, ECParameterSpec params, String oid) {
        this.s = s;
        this.order = order;
        this.cofactor = cofactor;
        this.params = params;
        this.oid = oid;
    }

    // **********************************************************************
    // Override java.security.interfaces.ECPrivateKey
    // **********************************************************************

    @Override
    public BigInteger getS() {
        return this.s;
    }

    // **********************************************************************
    // Override java.security.Key
    // **********************************************************************

    @Override
    public String getAlgorithm() {
        return "ECC";
    }

    @Override
    public String getFormat() {
        return "";
    }

    @Override
    public byte[] getEncoded() {
        // The OID is set on the key element before the three values are encoded with its encoding
        // info; toByteArray gives each BigInteger's big-endian two's-complement bytes, so s, order
        // and cofactor must be non-null here.
        RootElement root = new RootElement();
        root.key = new KeyElement();
        root.key.setOid(oid);
        root.key.s = KeyElement.encodeBytes(s.toByteArray(), root.key.getEncodingInfo());
        root.key.order = KeyElement.encodeBytes(order.toByteArray(), root.key.getEncodingInfo());
        root.key.cofactor = KeyElement.encodeBytes(cofactor.toByteArray(), root.key.getEncodingInfo());
        return root.toBytes();
    }

    /**
     ** {@inheritDoc}
     */
    @Override
    public ECParameterSpec getParams() {
        return this.params;
    }

} // class ECPrivateKeyImpl
