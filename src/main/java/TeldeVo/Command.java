package TeldeVo;

/**
 * Marks a command that runs on a connection (AbstractCommand).
 */
public interface Command
{
}
