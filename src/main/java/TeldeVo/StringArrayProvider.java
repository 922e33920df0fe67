/*
 * Supplies an array of names through its single getter.
 */
package TeldeVo;

public interface StringArrayProvider {
	String[] getNames();
}
