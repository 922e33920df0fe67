package TeldeVo;

/**
 * The header of a result that a ResultSource2 gives; nothing in the driver reads one.
 */
public interface ResultHeader
{
}
