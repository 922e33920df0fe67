/*
 * Fixed result shape made of a kind code plus arrays of input and output column definitions, all
 * set at construction and read back by index. Both getters accept indexes from 0 to count minus
 * one and otherwise throw ErrorCodeException code 3 with the index; with two inputs, getInput(2)
 * and getInput(-1) both fail.
 */
package TeldeVo;

class IndexedColumnSet extends AbstractResultSet
{

    public IndexedColumnSet(int k, ColumnDefinition ainput[], ColumnDefinition aout[])
    {
        // The arrays are kept by reference, so later changes by the caller show through the
        // getters.
        inputs = ainput;
        outputs = aout;
        kind = k;
    }

    public int getKind()
    {
        return kind;
    }

    public int getOutputCount()
    {
        return outputs.length;
    }

    public int getInputCount()
    {
        return inputs.length;
    }

    public ColumnDefinition getInput(int i)
        throws ErrorCodeException
    {
        if(i > -1 && i < getInputCount())
            return inputs[i];
        else
            throw new ErrorCodeException(3, ErrorFactory.format("The index '{0}' is out of range.", Integer.valueOf(i)));
    }

    public ColumnDefinition getOutput(int i)
        throws ErrorCodeException
    {
        if(i > -1 && i < getOutputCount())
            return outputs[i];
        else
            throw new ErrorCodeException(3, ErrorFactory.format("The index '{0}' is out of range.", Integer.valueOf(i)));
    }

    private ColumnDefinition inputs[];
    private ColumnDefinition outputs[];
    private int kind;
}
