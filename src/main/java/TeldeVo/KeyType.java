package TeldeVo;

/**
 * A kind of key by which a ResultSource2 indexes its values; nothing in the driver names one.
 */
public interface KeyType
{
}
