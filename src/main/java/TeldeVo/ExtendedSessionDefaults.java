/*
 * Adds nothing to ExtendedSessionDefaultsBase; every member is inherited.
 */
package TeldeVo;

public class ExtendedSessionDefaults extends ExtendedSessionDefaultsBase {

}
