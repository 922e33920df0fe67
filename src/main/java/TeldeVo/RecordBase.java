package TeldeVo;

/**
 * Base of the records that AbstractRecord describes; it adds nothing of its own.
 */
abstract class RecordBase
{
}
