package TeldeVo;

/** Receives messages related to the results of an operation.
 */
public interface ResultHandler
{
    /** Called with the status of the prior operation.
     *
     * @param errNo  The error number.
     * @param errText The corresponding error text.
     */
    void onMessage(int errNo, String errText);

    /** Called with a detail of the prior operation.
     *
     * @param num  Number of the detail.
     * @param category  The detail category.
     * @param text  The detail text.
     */
    void onDetail(int num, String category, String text);

    /** Called once per metadata entry.
     *
     * @param metaDataNo The number of the entry.
     * @param metaDataName The name of the entry.
     * @param metaDataType The type of the entry.
     * @param advertisedName The exposed name of the entry.
     * @param isCartesian The entry flag.
     */
    void onEntry(int metaDataNo, String metaDataName, int metaDataType,
                 String advertisedName, boolean isCartesian);

    /** Called once per item with its data.
     */
    void onItem(String tableName, int tag, byte [] buff, String webcat,
                String webItemPath, String uri, boolean[] flags);

    /** Called with a value for the given row.
     */
    void onValue(String err, int row, String text);
}
