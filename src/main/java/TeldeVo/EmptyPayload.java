/*
 * Declares a payload subtype that adds no members to BasePayload.
 */
package TeldeVo;

class EmptyPayload extends BasePayload {

}
