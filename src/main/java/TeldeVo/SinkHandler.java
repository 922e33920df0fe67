package TeldeVo;

/**
 * What a Frame is given by setSource; no member of it is called.
 */
interface SinkHandler
{
}
