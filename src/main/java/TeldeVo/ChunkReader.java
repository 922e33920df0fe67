/*
 * Steps through the flat string array from a StringArrayProvider as rows of 19 values. advance
 * must succeed before valueAt or readFlag reads the current row.
 */
package TeldeVo;

/**
 * Walks a flat array in rows of 19 values.
 */
public class ChunkReader {

    private String[] _data;
    private int position;

    public ChunkReader(StringArrayProvider arr)
    {
        this._data = arr.getNames();
        // Starts one row before index 0, so the first advance lands on row 0.
        position = -19;
    }

    public boolean advance()
    {
        boolean ret = false;

        if (_data != null)
        {
            int newPos = position + 19;
            if (newPos < _data.length)
            {
                ret = true;
                position = newPos;
            }
        }

        return ret;
    }

    public boolean readFlag()
    {
        boolean ret = true;
        
        try
        {
            // Reads offset 8 as a boolean with true as the default, and any exception also leaves
            // true.
            ret = StringUtils.toBoolean(valueAt(8), true);
        }
        catch(Exception e)
        {
            // ignore
        }
        
        return ret;
    }
    
    public String valueAt(int pos)
    {
        String ret = null;

        if ((-1 < pos) && (pos < 19))
        {
            ret = _data[position + pos];
        }

        return ret;
    }
}
