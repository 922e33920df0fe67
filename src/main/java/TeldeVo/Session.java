package TeldeVo;

/**
 * A session that a SessionFactory gives.
 */
interface Session
{
}
