package TeldeVo;

/**
 * Holds a set of counters in slots of a record.
 */
class CounterRecord extends AmqpValue {

    /**
     * @return The number of requests so far (slot 0).
     */
    public int getRequestCount() {
        return toInt(this.getElement(0), 0);
    }

    /**
     * @return The bytes received from the client (slot 1).
     */
    public long getBytesFromClient() {
        return toLong(this.getElement(1), 0L);
    }

    /**
     * @return The bytes sent to the client (slot 2).
     */
    public long getBytesToClient() {
        return toLong(this.getElement(2), 0L);
    }

    /**
     * @return The bytes received from the server (slot 3).
     */
    public long getBytesFromServer() {
        return toLong(this.getElement(3), 0L);
    }

    /**
     * @return The uncompressed bytes received from the server (slot 4),
     * or -1 if not set.
     */
    public long getUncompressedBytesFromServer() {
        // Slot 4 defaults to -1 so an unset value differs from a real zero; the other slots
        // default to 0.
        return toLong(this.getElement(4), -1L);
    }

    /**
     * Stores the bytes received from the client.
     * @param v The value for slot 1.
     */
    public void setBytesFromClient(final long v) {
        this.setElement(uintValue(v), 1);
    }

    /**
     * Stores the bytes sent to the client.
     * @param v The value for slot 2.
     */
    public void setBytesToClient(final long v) {
        this.setElement(uintValue(v), 2);
    }

    /**
     * Stores the bytes received from the server.
     * @param v The value for slot 3.
     */
    public void setBytesFromServer(final long v) {
        this.setElement(uintValue(v), 3);
    }

    /**
     * Stores the uncompressed bytes received from the server.
     * @param v The value for slot 4.
     */
    public void setUncompressedBytesFromServer(final long v) {
        this.setElement(uintValue(v), 4);
    }

    /**
     * Creates the instance.
     */
    public CounterRecord() {
        super();
        // Type code 17 and flags 192 are set for every new record.
        this.setDescriptor(ulongValue(17L));
        this.setFormatCode(192);
    }
}
