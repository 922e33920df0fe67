package TeldeVo;

/**
 * The options a session or remote connection is opened with; the defaults have nothing to set.
 */
class ConnectionOptions
{
}
