/*
 * Declares no members; it only gives AsnElement another type name.
 */
package TeldeVo;

class BerBase extends AsnElement {
}
