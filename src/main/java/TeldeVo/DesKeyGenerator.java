/*
 * Settings for DES: a 64-bit key and block size, a feedback size of 64, and mode and padding set
 * to 1. Both transform factories throw unless SecurityConfig.allowDes is on. Every key that is
 * set, including generated ones, first goes through the weak-key test in CryptoUtils.
 */
package TeldeVo;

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
    throws ValidationException
  {
    if(!SecurityConfig.allowDes)
      throw new ValidationException("DES is deprecated.");
    else
      return new DesDecryptTransform(key, iv, mode, padding, feedbackSize);
  }

  @Override
  public CryptoTransform createEncryptor(byte key[], byte iv[])
    throws ValidationException
  {
    if(!SecurityConfig.allowDes)
      throw new ValidationException("DES is deprecated.");
    else
      return new KeyScheduleCipher(key, iv, mode, padding, feedbackSize);
  }

  @Override
  public void generateKey()
    throws ValidationException
  {
    // keySize is in bits, so 64 / 8 gives 8 random bytes; generateIv likewise takes blockSize / 8
    // = 8 bytes.
    setKey(CryptoUtils.randomBytes(keySize / 8));
  }

  @Override
  public void generateIv()
    throws ValidationException
  {
    setIv(CryptoUtils.randomBytes(blockSize / 8));
  }

  @Override
  public void setKey(byte key[])
    throws ValidationException
  {
    checkKeyStrength(key, 0);
    // The strength check runs first, so a rejected key never reaches super.setKey.
    super.setKey(key);
  }

  protected static void checkKeyStrength(byte key[], int offset)
    throws ValidationException
  {
    // Throws for keys flagged by CryptoUtils as weak or semi-weak.
    if(CryptoUtils.isWeakKey(key, 0))
      throw new ValidationException("Invalid key: too weak.");
    else
      return;
  }
}
