package TeldeVo;

/**
 * Base class for optional argument placeholders.
 */
public abstract class AbstractPlaceholder {
}
