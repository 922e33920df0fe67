package TeldeVo;

/**
 * Is told of the events of a connection's sessions.
 */
public interface SessionListener
{
}
