package TeldeVo;

/**
 * What a Frame is given by setFilter; no member of it is called.
 */
interface FilterHandler
{
}
