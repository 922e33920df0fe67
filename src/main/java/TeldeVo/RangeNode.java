package TeldeVo;

/**
 * Tree node holding a range with a size and count, linked to two child nodes.
 */
class RangeNode extends NodeBase {

    public long offset;
    public long limit;
    public int size;
    public int count;
    public RangeNode left;
    public RangeNode right;
    
    public RangeNode()
    {
        left = null;
        right = null;
    }
    
    /**
     * A limit of -1 means the range has no upper bound.
     */
    public boolean isUnbounded()
    {
        return limit == -1;
    }
}
