package TeldeVo;

/**
 * Base of SessionDefaults; it adds nothing of its own.
 */
public class SessionDefaultsBase
{
}
