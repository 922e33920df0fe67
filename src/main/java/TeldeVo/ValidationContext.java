package TeldeVo;

/**
 * What a property check may consult beside the value.
 */
public interface ValidationContext
{
}
