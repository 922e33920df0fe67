package TeldeVo;

/**
 * Single DES with a 64-bit key and block only; every size range allows exactly 64 bits.
 */
public class DesKeyGenerator extends SymmetricAlgorithm
{
  public DesKeyGenerator()
  {
    legalKeySizes = new KeySizeRange[] {
      new KeySizeRange(64, 64, 0)
    };
    legalBlockSizes = new KeySizeRange[] {
      new KeySizeRange(64, 64, 0)
    };
    blockSize = 64;
    feedbackSize = 64;
    keySize = 64;
    mode = 1;
    padding = 1;
  }

  @Override
  public CryptoTransform createDecryptor(byte key[], byte iv[])
    throws CryptoException
  {
    // Both transforms refuse to be created unless SecurityConfig.allowDes is set.
    if(!SecurityConfig.allowDes)
      throw new CryptoException("DES is deprecated.");
    else
      return new DesDecryptTransform(key, iv, mode, padding, feedbackSize);
  }

  @Override
  public CryptoTransform createEncryptor(byte key[], byte iv[])
    throws CryptoException
  {
    if(!SecurityConfig.allowDes)
      throw new CryptoException("DES is deprecated.");
    else
      return new KeyScheduleCipher(key, iv, mode, padding, feedbackSize);
  }

  @Override
  public void generateKey()
    throws CryptoException
  {
    // 64 / 8 = 8 random bytes. The bytes pass through setKey, so a weak draw throws instead of
    // being kept.
    setKey(CryptoUtil.randomBytes(keySize / 8));
  }

  @Override
  public void generateIv()
    throws CryptoException
  {
    setIv(CryptoUtil.randomBytes(blockSize / 8));
  }

  @Override
  public void setKey(byte key[])
    throws CryptoException
  {
    // The strength check runs before the key is stored, so a rejected key leaves the previous key
    // in place.
    checkKeyStrength(key, 0);
    super.setKey(key);
  }

  protected static void checkKeyStrength(byte key[], int offset)
    throws CryptoException
  {
    // Throws for keys flagged by CryptoUtil as weak or semi-weak.
    if(CryptoUtil.isWeakKey(key, 0) || CryptoUtil.isSemiWeakKey(key, 0))
      throw new CryptoException("Invalid key: too weak.");
    else
      return;
  }
}
