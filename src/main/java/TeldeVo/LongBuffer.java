/*
 * Growable store of longs with a count. reset, also called by the constructor, sets the count to
 * zero and allocates a fresh ten-slot array.
 */
package TeldeVo;

public class LongBuffer
{
    private final static int INITIAL_SIZE = 10;

    private int
        count;
    private long[]
        timestamps;
    
    public LongBuffer()
    {
        count = 0;
        timestamps = null;
        reset();
    }

    public void reset()
    {
        count = 0;
        timestamps = new long[INITIAL_SIZE];
    }

}
