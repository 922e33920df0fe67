package TeldeVo;

/**
 * Base of the AMQP client's link states (LinkState); it adds nothing of its own.
 */
abstract class EndpointBase
{
}
