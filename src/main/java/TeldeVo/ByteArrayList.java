/*
 * Typed accessor over ListBase's stored list, casting element i to byte[].
 */
package TeldeVo;

class ByteArrayList extends ListBase {
    public byte[] getBytes(int i) {
        return (byte[])this.a.get(i);
    }
}
