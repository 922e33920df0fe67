package TeldeVo;

/**
 * Whether a connection of the remoting daemon is running a command.
 */
enum ProcessorState
{
	Busy,
	Idle
}
