package TeldeVo;

/**
 * The daemon a server of a protocol belongs to: the server logs through it and tells it of
 * failed sign-ins.
 */
interface ConnectionParent extends SessionLog, AuthListener
{
}
