/*
 * Declares no members of its own and only extends BaseMarker.
 */
package TeldeVo;

public interface QueryMarker extends BaseMarker {}
