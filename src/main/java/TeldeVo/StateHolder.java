package TeldeVo;

/**
 * Encapsulates state for the connection.
 */
class StateHolder extends StateBase {
    
    public Counter firstCounter;
    public Counter secondCounter;
    public Counter thirdCounter;
    public Counter fourthCounter;
    public Counter fifthCounter;
    public Counter sixthCounter;
    public Counter seventhCounter;
    public Counter eighthCounter;
    /**
     * Not cleared by {@link #resetState()}.
     */
    public Counter ninthCounter;
    public ReusableBuffer buffer;
    public boolean isDirty;
    
    /**
     * Creates a default instance.
     */
    public StateHolder() {
        this.firstCounter = new Counter();
        this.secondCounter = new Counter();
        this.thirdCounter = new Counter();
        this.fourthCounter = new Counter();
        this.fifthCounter = new Counter();
        this.sixthCounter = new Counter();
        this.seventhCounter = new Counter();
        this.eighthCounter = new Counter();
        this.ninthCounter = new Counter();
        this.buffer = new ReusableBuffer();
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
