package TeldeVo;

/**
 * Base of the library's adapters (BaseAdapter); it adds nothing of its own.
 */
class Adapter
{
}
