/*
 * Declares name resolution to a string and a method returning an array of names.
 */
package TeldeVo;

public interface NameResolver {

    public String resolve(String name);
    public String[] names();

} // NameResolver
