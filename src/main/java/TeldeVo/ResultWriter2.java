/*
 * Output sink with one method per record shape. Each takes a fixed mix of ints, strings, byte
 * arrays or boolean flag arrays.
 */
package TeldeVo;

public interface ResultWriter2
{
    public void writeIntString(int hmm2, String hmm3);

    public void writeStringIntString(String hmm1, int hmm2, String hmm3);

    public void writeIntStringPair(int hmm1, String hmm2);
    public void writeInt(int hmm2);
    public void writeIntLabel(int hmm1, String hmm2);

    public void writeStringPair(String hmm2, String hmm3);
    public void writeIntStringString(int hmm1, String hmm2, String hmm3);

    public void writeFlags(String tableName, boolean[] syntheticFlags);
    /**
     * Writes one column row: catalog, schema, table, column name, a formula string and whether the
     * column is a key.
     */
    public void writeRow(String catalog, String schema, String tableName, String columnName, String columnFormula, boolean key);
    public void writeBytesRow(byte[] x100, String hmm2, String hmm3, String hmm4, boolean[] hmm6);
    public void writeString(String tableName);
    public void writeCount(int len);
    public void writeStringIntRow(String hmm2, int hmm3, String hmm4);

    public void writeBlock(int hmm1, long hmm2absy,    int hmm7a,    byte[] hmm5);

}
