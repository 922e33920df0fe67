/*
 * Holds a result either as rows kept in memory, a Vector of MetadataRow, or as a FieldSource
 * cursor read one row at a time. isStreamed tells the two apart by which of them is set. getText
 * reads the cursor's current row for row index -1 and a stored row otherwise, and both paths
 * convert the raw text by the column's type code through MysqlColumnTypes. Failures surface as
 * ErrorCodeException with code 3.
 */
package TeldeVo;

import java.util.Date;
import java.util.Vector;

class ResultRowSet extends AbstractResultSet {
    private ColumnDefinition[] columns;

    /**
     * Rows held in memory; null for a cursor-backed set and after close.
     */
    private Vector rowData;

    /**
     * Marker flag read by isMarked and set by setMarked; every constructor starts it false.
     */
    private boolean streamed;

    private String name;

    /**
     * Set only by the constructor that takes a boolean and returned by isStreamMode; it plays no
     * part in isStreamed.
     */
    private boolean streamMode = false;

    /**
     * Source of streamed rows; getValue and getText with row -1 read its current row.
     */
    private FieldSource cursor;

    public ResultRowSet(String name, ColumnDefinition[] columns) {
        this.name = name;
        this.columns = columns;
        rowData = new Vector();
        streamed = false;
    }

    /**
     * Wraps the single row in a new Vector.
     */
    public ResultRowSet(String name, ColumnDefinition[] columns, MetadataRow rowData) {
        this.name = name;
        this.columns = columns;
        this.rowData = new Vector();
        this.rowData.add(rowData);
        streamed = false;
    }

    /**
     * Keeps the given Vector itself, so later changes to it show in this set.
     */
    public ResultRowSet(String name, ColumnDefinition[] columns, Vector rowData) {
        this.name = name;
        this.columns = columns;
        this.rowData = rowData;
        streamed = false;
    }

    public ResultRowSet(boolean streamMode, ColumnDefinition[] columns, FieldSource cursor) {
        name = null;
        this.streamMode = streamMode;
        this.columns = columns;
        rowData = null;
        this.cursor = cursor;
        streamed = false;
    }

    public ResultRowSet(String name, ColumnDefinition[] columns, FieldSource cursor) {
        this.name = name;
        this.columns = columns;
        rowData = null;
        this.cursor = cursor;
        streamed = false;
    }

    public FieldSource getCursor() {
        return cursor;
    }

    /**
     * A failure closing the cursor is ignored, so the fields are cleared in any case.
     */
    public void close() {
        if (cursor != null)
            try {
                cursor.close();
            } catch (Exception ex) {
            }
        columns = null;
        rowData = null;
        cursor = null;
    }

    public boolean isStreamed() {
        // Needs both no stored rows and a cursor; a closed set has neither and counts as not
        // streamed.
        return (rowData == null && cursor != null);
    }

    /**
     * Moves the cursor to its next row; a set held in memory always reports false.
     */
    public boolean hasMoreRows() throws Exception {
        if (isStreamed())
            return cursor.next();
        return false;
    }

    public String getName() {
        return name;
    }

    public boolean isStreamMode() {
        return streamMode;
    }

    public boolean isMarked() {
        return streamed;
    }

    public void setMarked(boolean value) {
        streamed = value;
    }

    public int getColumnCount() {
        return columns.length;
    }

    /**
     * Streamed and closed sets report 0 rows, since their rowData is null.
     */
    public int getRowCount() {
        if (rowData == null)
            return 0;
        return rowData.size();
    }

    /**
     * Reads the cursor's current row, so it serves streamed sets.
     */
    public Object getValue(int columnIndex) throws Exception {
        return cursor.getObject(columnIndex);
    }

    public ColumnDefinition getColumn(int columnIndex) {
        return columns[columnIndex];
    }

    /**
     * Row -1 selects the cursor's current row; any other index reads a stored row with typed
     * conversion.
     */
    public String getText(int rowIndex, int columnIndex) throws ErrorCodeException {
        if (rowIndex == -1)
            return getStreamText(columnIndex);
        return readCell(rowIndex, columnIndex, true);
    }

    private String getStreamText(int columnIndex) throws ErrorCodeException {
        if (!isStreamed())
            throw new ErrorCodeException(3, ErrorFactory.message("The stream mode is expected."));
        if (columnIndex >= -1 && columnIndex < getColumnCount()) {
            try {
                ColumnDefinition column = columns[columnIndex];
                int fieldType = column.getTypeCode();
                // Types 10, 11, 12 and 7 are read as objects and formatted by formatDateValue;
                // every other type is read as a string and converted by its type code.
                switch (fieldType) {
                    case 10:
                    case 11:
                    case 12:
                    case 7:
                        return formatDateValue(fieldType, fetchObject(cursor, columnIndex));
                }
                String value = fetchString(cursor, columnIndex);
                return MysqlColumnTypes.convertStringValue(column.getTypeCode(), value);
            } catch (Exception ex) {
                // A failure while reading or converting becomes code 3, carrying the original's
                // description.
                throw new ErrorCodeException(3, ErrorCodeException.describe(ex));
            }
        }
        throw new ErrorCodeException(3, ErrorFactory.format("The index '{0}' is out of range.", Integer.valueOf(columnIndex)));
    }

    /**
     * With typed false the stored text is returned as is; with true it is converted by the
     * column's type code. A missing row or column, or a ReportException from the row, gives null.
     */
    private String readCell(int rowIndex, int columnIndex, boolean typed) throws ErrorCodeException {
        if (rowIndex < -1 || rowIndex >= getRowCount())
            throw new ErrorCodeException(3, ErrorFactory.format("The index '{0}' is out of range.", Integer.valueOf(rowIndex)));
        if (columnIndex < -1 || columnIndex >= getColumnCount())
            throw new ErrorCodeException(3, ErrorFactory.format("The index '{0}' is out of range.", Integer.valueOf(columnIndex)));
        MetadataRow row = (MetadataRow) rowData.get(rowIndex);
        ColumnDefinition column = columns[columnIndex];
        if (row == null || column == null)
            return null;
        try {
            // Stored rows are looked up by column name, not by position.
            String data = row.getValue(column.getName());
            if (!typed)
                return data;
            return MysqlColumnTypes.convertStringValue(column.getTypeCode(), data);
        } catch (ReportException rowEx) {
            return null;
        }
    }

    private static Object fetchObject(FieldSource cursor, int index) throws Exception {
        return cursor.getObject(index);
    }

    private static String fetchString(FieldSource cursor, int index) throws Exception {
        return (String)cursor.getValue(index, 12);
    }

    /**
     * Accepts a DateFormatter or a Date and returns null for null or any other object. Type 10
     * gives "yyyy-MM-dd", 11 gives "HH:mm:ss", and every other type, here 12 or 7, gives both.
     */
    private static String formatDateValue(int fieldType, Object value) {
        if (value == null)
            return null;
        DateFormatter dfm;
        if (value instanceof DateFormatter) {
            dfm = (DateFormatter)value;
        } else if (value instanceof Date) {
            dfm = new DateFormatter((Date)value);
        } else {
            return null;
        }
        switch (fieldType) {
            case 10:
                return dfm.format("yyyy-MM-dd");
            case 11:
                return dfm.format("HH:mm:ss");
        }
        return dfm.format("yyyy-MM-dd HH:mm:ss");
    }
}
