/*
 * Pairs an integer code with an optional Java class; the shared ZERO and ONE instances carry codes
 * 0 and 1 and no class.
 */
package TeldeVo;

public class ValueKind {
    public static ValueKind ZERO = new ValueKind(0, null);
    public static ValueKind ONE = new ValueKind(1, null);
    public final int code;
    public final Class javaType;

    public ValueKind(int code, Class javaType) {
        this.code = code;
        this.javaType = javaType;
    }
}
