package TeldeVo;

/**
 * Encapsulates state for the connection.
 */
class StateHolder extends StateBase {
    
    public LongBuffer firstCounter;
    public LongBuffer secondCounter;
    public LongBuffer thirdCounter;
    public LongBuffer fourthCounter;
    public LongBuffer fifthCounter;
    public LongBuffer sixthCounter;
    public LongBuffer seventhCounter;
    public LongBuffer eighthCounter;
    /**
     * Not cleared by {@link #resetState()}.
     */
    public LongBuffer ninthCounter;
    public ByteArrayBuilder buffer;
    public boolean isDirty;
    
    /**
     * Creates a default instance.
     */
    public StateHolder() {
        this.firstCounter = new LongBuffer();
        this.secondCounter = new LongBuffer();
        this.thirdCounter = new LongBuffer();
        this.fourthCounter = new LongBuffer();
        this.fifthCounter = new LongBuffer();
        this.sixthCounter = new LongBuffer();
        this.seventhCounter = new LongBuffer();
        this.eighthCounter = new LongBuffer();
        this.ninthCounter = new LongBuffer();
        this.buffer = new ByteArrayBuilder();
        // Puts every field into its reset state; the ninth counter keeps its new value.
        this.resetState();
    }

    /**
     * Resets this instance.
     */
    @Override
    public void resetState() {
        this.firstCounter.reset();
        this.secondCounter.reset();
        this.thirdCounter.reset();
        this.fourthCounter.reset();
        this.fifthCounter.reset();
        this.sixthCounter.reset();
        this.seventhCounter.reset();
        this.eighthCounter.reset();
        this.buffer.clear();
        this.isDirty = false;
    }
}
