package TeldeVo;

/**
 * Base of ExtendedSessionDefaults; it adds nothing of its own.
 */
public class ExtendedSessionDefaultsBase
{
}
