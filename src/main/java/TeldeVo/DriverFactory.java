package TeldeVo;

/**
 * What a session makes its drivers with; nothing in the first commit calls it.
 */
interface DriverFactory
{
}
