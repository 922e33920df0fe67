/*
 * Marker interface that adds no members to ProtocolListener2.
 */
package TeldeVo;

public interface WorkdayXsdHandler extends ProtocolListener2 {}
