package TeldeVo;

/**
 * Base of the AMQP client's session states (ChannelState); it adds nothing of its own.
 */
abstract class BaseState
{
}
