package TeldeVo;

/**
 * Marks a class whose instances are registered by name, such as a template formatter.
 */
public interface Registrable
{
}
