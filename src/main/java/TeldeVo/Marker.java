/*
 * Declares no members, so implementing it adds only the type.
 */
package TeldeVo;

public interface Marker
{

}
