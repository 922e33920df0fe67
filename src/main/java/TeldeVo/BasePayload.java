package TeldeVo;

/**
 * Base of the library's payload types (EmptyPayload); it adds nothing of its own.
 */
class BasePayload
{
}
