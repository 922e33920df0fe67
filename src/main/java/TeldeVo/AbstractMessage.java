package TeldeVo;

/**
 * Base of the messages of the AMQP client (ProtocolMessage); it adds nothing of its own.
 */
abstract class AbstractMessage
{
}
