package TeldeVo;

/**
 * An element of a web service message, as its schema defines it.
 */
public class MessageElement
{
}
