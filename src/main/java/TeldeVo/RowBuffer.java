package TeldeVo;

/**
 * Adds nothing to RowBufferBase.
 */
class RowBuffer extends RowBufferBase {
}
