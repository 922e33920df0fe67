package TeldeVo;

/**
 * Base class for responses.
 */
public abstract class AbstractResponseBase extends AsymmetricAlgorithm {
}
