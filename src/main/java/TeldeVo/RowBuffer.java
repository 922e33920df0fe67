package TeldeVo;

/**
 * Adds nothing to AsnElement.
 */
class RowBuffer extends AsnElement {
}
