package TeldeVo;

/**
 * What a Frame is given by setSink; no member of it is called.
 */
interface SourceHandler
{
}
