/*
 * Accepts only algorithm ids 3 through 6. Any other value is rejected at construction with error
 * code 280, so every built instance holds one of those four ids.
 */
package TeldeVo;

import java.io.Serializable;
import java.security.spec.AlgorithmParameterSpec;

class EdDsaParameterSpec implements Serializable, AlgorithmParameterSpec {
  private int algorithmId;

  public EdDsaParameterSpec(int algorithm) throws ErrorCodeException {
    switch (algorithm) {
      case 3:
      case 4:
      case 5:
      case 6:
        algorithmId = algorithm;
        return;
    }
    throw new ErrorCodeException(280, "Invalid EdDSA algorithm.");
  }

  public int getAlgorithmId() {
    return algorithmId;
  }
}
