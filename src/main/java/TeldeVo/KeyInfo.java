package TeldeVo;

/**
 * A primary or foreign key of the table a session works on.
 */
public interface KeyInfo
{
}
