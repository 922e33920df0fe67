package TeldeVo;

import java.security.spec.KeySpec;

/// <summary>
/// Key specification holding encoded key material and its parameters.
/// </summary>
class KeyMaterialSpec
    implements KeySpec
{
    private EdDsaParameterSpec spec;
    private byte[] value;
    
    /// <summary>
    /// Base constructor.
    /// </summary>
    /// <param name="value">the encoding of the key passed in.</param>
    /// <param name="spec">the parameter specification for the key.</param>
    public KeyMaterialSpec(
        byte[]          value,
        EdDsaParameterSpec spec)
    {
    	this.spec = spec;
        this.value = value;
    }
}
