/*
 * Supplies fixed result-set column layouts for metadata queries, plus builders that derive layouts
 * from arguments, driver fields or metadata rows. Each ColumnDefinition takes five name strings
 * (column name, two table names, header label, source column), then charset id, display length,
 * type code, flag bits and decimals, the order the builders below fill from named variables. Array
 * position is column position, and the static arrays and their elements are shared by every
 * caller, so editing one element changes every later result that uses it.
 */
package TeldeVo;

class InformationSchemaColumns {
  /**
   * Text columns pair charset 83 with type 253; MAXLEN instead pairs charset 63, the binary
   * charset per resultSetColumns, with type 8. Every entry carries flag 1, the bit this class sets
   * for non-nullable columns.
   */
  public static ColumnDefinition[] charsetColumns = {
      new ColumnDefinition("CHARSET", "CHARACTER_SETS", "CHARACTER_SETS", "Charset", "CHARACTER_SET_NAME", 83, 96, 253, 1, 0),
      new ColumnDefinition("DESCRIPTION", "CHARACTER_SETS", "CHARACTER_SETS", "Description", "DESCRIPTION", 83, 180, 253, 1, 0),
      new ColumnDefinition("DEFAULT_COLLATION", "CHARACTER_SETS", "CHARACTER_SETS", "Default collation", "DEFAULT_COLLATE_NAME", 83, 96, 253, 1, 0),
      new ColumnDefinition("MAXLEN", "CHARACTER_SETS", "CHARACTER_SETS", "Maxlen", "MAXLEN", 63, 3, 8, 1, 0)};

  /**
   * ID and SORTLEN follow MAXLEN's charset 63 and type 8 pattern; the other four are charset 83
   * text.
   */
  public static ColumnDefinition[] collationColumns = {
      new ColumnDefinition("COLLATION", "COLLATIONS", "COLLATIONS", "Collation", "COLLATION_NAME", 83, 96, 253, 1, 0),
      new ColumnDefinition("CHARSET", "COLLATIONS", "COLLATIONS", "Charset", "CHARACTER_SET_NAME", 83, 96, 253, 1, 0),
      new ColumnDefinition("ID", "COLLATIONS", "COLLATIONS", "Id", "ID", 63, 11, 8, 1, 0),
      new ColumnDefinition("DEFAULT", "COLLATIONS", "COLLATIONS", "Default", "IS_DEFAULT", 83, 9, 253, 1, 0),
      new ColumnDefinition("COMPILED", "COLLATIONS", "COLLATIONS", "Compiled", "IS_COMPILED", 83, 9, 253, 1, 0),
      new ColumnDefinition("SORTLEN", "COLLATIONS", "COLLATIONS", "Sortlen", "SORTLEN", 63, 3, 8, 1, 0)};

  /**
   * Both table positions and the source position are empty, and both columns put 31 in the
   * decimals position, as the text columns of warningColumns and namedColumns also do.
   */
  public static ColumnDefinition[] createTableColumns = {
      new ColumnDefinition("TABLE", "", "", "Table", "", 33, 192, 253, 1, 31),
      new ColumnDefinition("CREATE TABLE", "", "", "Create Table", "", 33, 3072, 253, 1, 31)};

  /**
   * Its type 253 columns use charset 33 where the other information-schema layouts use 83;
   * COLLATION, CARDINALITY, SUB_PART, PACKED and COMMENT leave flag 1 clear, which is how nullable
   * columns are encoded here.
   */
  public static ColumnDefinition[] statisticsColumns = {
      new ColumnDefinition("TABLE", "STATISTICS", "STATISTICS", "Table", "TABLE_NAME", 33, 192, 253, 1, 0),
      new ColumnDefinition("NON_UNIQUE", "STATISTICS", "STATISTICS", "Non_unique", "NON_UNIQUE", 63, 1, 8, 1, 0),
      new ColumnDefinition("KEY_NAME", "STATISTICS", "STATISTICS", "Key_name", "INDEX_NAME", 33, 192, 253, 1, 0),
      new ColumnDefinition("SEQ_IN_INDEX", "STATISTICS", "STATISTICS", "Seq_in_index", "SEQ_IN_INDEX", 33, 2, 8, 1, 0),
      new ColumnDefinition("COLUMN_NAME", "STATISTICS", "STATISTICS", "Column_name", "COLUMN_NAME", 33, 192, 253, 1, 0),
      new ColumnDefinition("COLLATION", "STATISTICS", "STATISTICS", "Collation", "COLLATION", 33, 3, 253, 0, 0),
      new ColumnDefinition("CARDINALITY", "STATISTICS", "STATISTICS", "Cardinality", "CARDINALITY", 63, 21, 8, 0, 0),
      new ColumnDefinition("SUB_PART", "STATISTICS", "STATISTICS", "Sub_part", "SUB_PART", 63, 3, 8, 0, 0),
      new ColumnDefinition("PACKED", "STATISTICS", "STATISTICS", "Packed", "PACKED", 33, 30, 253, 0, 0),
      new ColumnDefinition("NULL", "STATISTICS", "STATISTICS", "Null", "NULLABLE", 33, 9, 253, 1, 0),
      new ColumnDefinition("INDEX_TYPE", "STATISTICS", "STATISTICS", "Index_type", "INDEX_TYPE", 33, 48, 253, 1, 0),
      new ColumnDefinition("COMMENT", "STATISTICS", "STATISTICS", "Comment", "COMMENT", 33, 48, 253, 0, 0),
      new ColumnDefinition("INDEX_COMMENT", "STATISTICS", "STATISTICS", "Index_comment", "INDEX_COMMENT", 33, 3072, 253, 1, 0)};

  /**
   * MODIFIED and CREATED use type 12 with length 19, and COMMENT uses length 589815, the same
   * value as TYPE and DEFAULT in columnsTableColumns.
   */
  public static ColumnDefinition[] procedureColumns = {
      new ColumnDefinition("DB", "ROUTINES", "ROUTINES", "Db", "ROUTINE_SCHEMA", 83, 192, 253, 1, 0),
      new ColumnDefinition("NAME", "ROUTINES", "ROUTINES", "Name", "ROUTINE_NAME", 83, 192, 253, 1, 0),
      new ColumnDefinition("TYPE", "ROUTINES", "ROUTINES", "Type", "ROUTINE_TYPE", 83, 27, 253, 1, 0),
      new ColumnDefinition("DEFINER", "ROUTINES", "ROUTINES", "Definer", "DEFINER", 83, 231, 253, 1, 0),
      new ColumnDefinition("MODIFIED", "ROUTINES", "ROUTINES", "Modified", "LAST_ALTERED", 63, 19, 12, 1, 0),
      new ColumnDefinition("CREATED", "ROUTINES", "ROUTINES", "Created", "CREATED", 63, 19, 12, 1, 0),
      new ColumnDefinition("SECURITY_TYPE", "ROUTINES", "ROUTINES", "Security_type", "SECURITY_TYPE", 83, 21, 253, 1, 0),
      new ColumnDefinition("COMMENT", "ROUTINES", "ROUTINES", "Comment", "ROUTINE_COMMENT", 83, 589815, 253, 1, 0),
      new ColumnDefinition("CHARACTER_SET_CLIENT", "ROUTINES", "ROUTINES", "character_set_client", "CHARACTER_SET_CLIENT", 83, 96, 253, 1, 0),
      new ColumnDefinition("COLLATION_CONNECTION", "ROUTINES", "ROUTINES", "collation_connection", "COLLATION_CONNECTION", 83, 96, 253, 1, 0),
      new ColumnDefinition("DATABASE_COLLATION", "ROUTINES", "ROUTINES", "Database Collation", "DATABASE_COLLATION", 83, 96, 253, 1, 0)};

  /**
   * Repeats procedureColumns entry for entry but builds separate ColumnDefinition objects, so
   * changing an element of one array leaves the other untouched.
   */
  public static ColumnDefinition[] functionColumns = {new ColumnDefinition("DB", "ROUTINES", "ROUTINES", "Db", "ROUTINE_SCHEMA", 83, 192, 253, 1, 0),
      new ColumnDefinition("NAME", "ROUTINES", "ROUTINES", "Name", "ROUTINE_NAME", 83, 192, 253, 1, 0),
      new ColumnDefinition("TYPE", "ROUTINES", "ROUTINES", "Type", "ROUTINE_TYPE", 83, 27, 253, 1, 0),
      new ColumnDefinition("DEFINER", "ROUTINES", "ROUTINES", "Definer", "DEFINER", 83, 231, 253, 1, 0),
      new ColumnDefinition("MODIFIED", "ROUTINES", "ROUTINES", "Modified", "LAST_ALTERED", 63, 19, 12, 1, 0),
      new ColumnDefinition("CREATED", "ROUTINES", "ROUTINES", "Created", "CREATED", 63, 19, 12, 1, 0),
      new ColumnDefinition("SECURITY_TYPE", "ROUTINES", "ROUTINES", "Security_type", "SECURITY_TYPE", 83, 21, 253, 1, 0),
      new ColumnDefinition("COMMENT", "ROUTINES", "ROUTINES", "Comment", "ROUTINE_COMMENT", 83, 589815, 253, 1, 0),
      new ColumnDefinition("CHARACTER_SET_CLIENT", "ROUTINES", "ROUTINES", "character_set_client", "CHARACTER_SET_CLIENT", 83, 96, 253, 1, 0),
      new ColumnDefinition("COLLATION_CONNECTION", "ROUTINES", "ROUTINES", "collation_connection", "COLLATION_CONNECTION", 83, 96, 253, 1, 0),
      new ColumnDefinition("DATABASE_COLLATION", "ROUTINES", "ROUTINES", "Database Collation", "DATABASE_COLLATION", 83, 96, 253, 1, 0)};

  /**
   * Of the eighteen columns only NAME and COMMENT carry flag 1, so every type 8 and type 12 column
   * is marked nullable.
   */
  public static ColumnDefinition[] tablesColumns = {
      new ColumnDefinition("NAME", "TABLES", "TABLES", "Name", "TABLE_NAME", 83, 192, 253, 1, 0),
      new ColumnDefinition("ENGINE", "TABLES", "TABLES", "Engine", "ENGINE", 83, 192, 253, 0, 0),
      new ColumnDefinition("VERSION", "TABLES", "TABLES", "Version", "VERSION", 63, 21, 8, 0, 0),
      new ColumnDefinition("ROW_FORMAT", "TABLES", "TABLES", "Row_format", "ROW_FORMAT", 83, 30, 253, 0, 0),
      new ColumnDefinition("ROWS", "TABLES", "TABLES", "Rows", "TABLE_ROWS", 63, 21, 8, 0, 0),
      new ColumnDefinition("AVG_ROW_LENGTH", "TABLES", "TABLES", "Avg_row_length", "AVG_ROW_LENGTH", 63, 21, 8, 0, 0),
      new ColumnDefinition("DATA_LENGTH", "TABLES", "TABLES", "Data_length", "DATA_LENGTH", 63, 21, 8, 0, 0),
      new ColumnDefinition("MAX_DATA_LENGTH", "TABLES", "TABLES", "Max_data_length", "MAX_DATA_LENGTH", 63, 21, 8, 0, 0),
      new ColumnDefinition("INDEX_LENGTH", "TABLES", "TABLES", "Index_length", "INDEX_LENGTH", 63, 21, 8, 0, 0),
      new ColumnDefinition("DATA_FREE", "TABLES", "TABLES", "Data_free", "DATA_FREE", 63, 21, 8, 0, 0),
      new ColumnDefinition("AUTO_INCREMENT", "TABLES", "TABLES", "Auto_increment", "AUTO_INCREMENT", 63, 21, 8, 0, 0),
      new ColumnDefinition("CREATE_TIME", "TABLES", "TABLES", "Create_time", "CREATE_TIME", 63, 19, 12, 0, 0),
      new ColumnDefinition("UPDATE_TIME", "TABLES", "TABLES", "Update_time", "UPDATE_TIME", 63, 19, 12, 0, 0),
      new ColumnDefinition("CHECK_TIME", "TABLES", "TABLES", "Check_time", "CHECK_TIME", 63, 19, 12, 0, 0),
      new ColumnDefinition("COLLATION", "TABLES", "TABLES", "Collation", "TABLE_COLLATION", 83, 96, 253, 0, 0),
      new ColumnDefinition("CHECKSUM", "TABLES", "TABLES", "Checksum", "CHECKSUM", 63, 21, 8, 0, 0),
      new ColumnDefinition("CREATE_OPTIONS", "TABLES", "TABLES", "Create_options", "CREATE_OPTIONS", 83, 765, 253, 0, 0),
      new ColumnDefinition("COMMENT", "TABLES", "TABLES", "Comment", "TABLE_COMMENT", 83, 6144, 253, 1, 0)};

  /**
   * VARIABLE_NAME carries flag 1 and VALUE does not; sessionVariablesColumns has the same shape
   * under the SESSION table name.
   */
  public static ColumnDefinition[] variablesColumns = {
      new ColumnDefinition("VARIABLE_NAME", "VARIABLES", "VARIABLES", "Variable_name", "VARIABLE_NAME", 83, 192, 253, 1, 0),
      new ColumnDefinition("VALUE", "VARIABLES", "VARIABLES", "Value", "VARIABLE_VALUE", 83, 3072, 253, 0, 0)};

  /**
   * CODE alone uses charset 63, type 3 and flag value 161; LEVEL and MESSAGE are table-less
   * charset 33 text columns with decimals 31.
   */
  public static ColumnDefinition[] warningColumns = {
      new ColumnDefinition("LEVEL", "", "", "Level", "", 33, 21, 253, 1, 31),
      new ColumnDefinition("CODE", "", "", "Code", "", 63, 4, 3, 161, 0),
      new ColumnDefinition("MESSAGE", "", "", "Message", "", 33, 1536, 253, 1, 31)};

  public static ColumnDefinition[] sessionVariablesColumns = {
      new ColumnDefinition("VARIABLE_NAME", "SESSION", "SESSION", "Variable_name", "VARIABLE_NAME", 83, 192, 253, 1, 0),
      new ColumnDefinition("VALUE", "SESSION", "SESSION", "Value", "VARIABLE_VALUE", 83, 3072, 253, 0, 0)};

  /**
   * Each column is charset 83 text of length 192 with flag 1; the header label drops the PLUGIN_
   * prefix kept in the name.
   */
  public static ColumnDefinition[] pluginsColumns = {
      new ColumnDefinition("PLUGIN_NAME", "PLUGINS", "PLUGINS", "Name", "PLUGIN_NAME", 83, 192, 253, 1, 0),
      new ColumnDefinition("PLUGIN_STATUS", "PLUGINS", "PLUGINS", "Status", "PLUGIN_STATUS", 83, 192, 253, 1, 0),
      new ColumnDefinition("PLUGIN_TYPE", "PLUGINS", "PLUGINS", "Type", "PLUGIN_TYPE", 83, 192, 253, 1, 0),
      new ColumnDefinition("PLUGIN_LIBRARY", "PLUGINS", "PLUGINS", "Library", "PLUGIN_LIBRARY", 83, 192, 253, 1, 0),
      new ColumnDefinition("PLUGIN_LICENSE", "PLUGINS", "PLUGINS", "License", "PLUGIN_LICENSE", 83, 192, 253, 1, 0)};

  /**
   * For each of the six columns the name, header label and source column are the same mixed-case
   * string.
   */
  public static ColumnDefinition[] enginesColumns = {new ColumnDefinition("Engine", "ENGINES", "ENGINES", "Engine", "Engine", 83, 192, 253, 1, 0),
      new ColumnDefinition("Support", "ENGINES", "ENGINES", "Support", "Support", 83, 192, 253, 1, 0),
      new ColumnDefinition("Comment", "ENGINES", "ENGINES", "Comment", "Comment", 83, 192, 253, 1, 0),
      new ColumnDefinition("Transactions", "ENGINES", "ENGINES", "Transactions", "Transactions", 83, 192, 253, 1, 0),
      new ColumnDefinition("XA", "ENGINES", "ENGINES", "XA", "XA", 83, 192, 253, 1, 0),
      new ColumnDefinition("Savepoints", "ENGINES", "ENGINES", "Savepoints", "Savepoints", 83, 192, 253, 1, 0)};

  /**
   * One table-less column named and headed by FieldNameConstants.numericColumnName, with charset
   * 63, length 21, type 8 and no flags.
   */
  public static ColumnDefinition[] singleNameColumn = {
      new ColumnDefinition(FieldNameConstants.numericColumnName, "", "", FieldNameConstants.numericColumnName, "", 63, 21, 8, 0, 0)};

  /**
   * Single column with an empty name but header help, charset 63, length 10 and type 253.
   */
  public static ColumnDefinition[] helpColumns = {new ColumnDefinition("", "", "", "help", "", 63, 10, 253, 0, 0)};

  /**
   * Builds fresh definitions on each call, so the returned array is not shared. With
   * requireCollation the order is Field, Type, Collation, Null, Key, Default, Extra, Privileges,
   * Comment; without it only Field, Type, Null, Key, Default, Extra are returned.
   */
  public static ColumnDefinition[] columnsTableColumns(boolean requireCollation) {
    ColumnDefinition field = new ColumnDefinition("FIELD", "COLUMNS", "COLUMNS", "Field", "COLUMN_NAME", 83, 192, 253, 1, 0);
    ColumnDefinition type = new ColumnDefinition("TYPE", "COLUMNS", "COLUMNS", "Type", "COLUMN_TYPE", 83, 589815, 253, 1, 0);
    ColumnDefinition nullable = new ColumnDefinition("NULL", "COLUMNS", "COLUMNS", "Null", "IS_NULLABLE", 83, 9, 253, 1, 0);
    ColumnDefinition key = new ColumnDefinition("KEY", "COLUMNS", "COLUMNS", "Key", "COLUMN_KEY", 83, 9, 253, 1, 0);
    // Default and Collation are the only columns here without flag 1, so they are the ones marked
    // nullable.
    ColumnDefinition defaultValue = new ColumnDefinition("DEFAULT", "COLUMNS", "COLUMNS", "Default", "COLUMN_DEFAULT", 83, 589815, 253, 0, 0);
    ColumnDefinition extra = new ColumnDefinition("EXTRA", "COLUMNS", "COLUMNS", "Extra", "EXTRA", 83, 81, 253, 1, 0);
    ColumnDefinition collation = new ColumnDefinition("COLLATION", "COLUMNS", "COLUMNS", "Collation", "COLLATION_NAME", 83, 96, 253, 0, 0);
    ColumnDefinition privileges = new ColumnDefinition("PRIVILEGES", "COLUMNS", "COLUMNS", "Privileges", "PRIVILEGES", 83, 240, 253, 1, 0);
    ColumnDefinition comment = new ColumnDefinition("COMMENT", "COLUMNS", "COLUMNS", "Comment", "COLUMN_COMMENT", 83, 3072, 253, 1, 0);
    if (requireCollation) {
      return new ColumnDefinition[] {field, type, collation, nullable, key, defaultValue, extra, privileges, comment};
    }
    return new ColumnDefinition[] {field, type, nullable, key, defaultValue, extra};
  }

  /**
   * One column on table SCHEMATA: alias fills the name position, prefix the header label,
   * tableName the source column and type the charset position; length 192, type 253 and flag 1 are
   * fixed.
   */
  public static ColumnDefinition[] schemataColumns(String alias, String prefix, String tableName, int type) {
    return new ColumnDefinition[] {new ColumnDefinition(alias, "SCHEMATA", "SCHEMATA", prefix, tableName, type, 192, 253, 1, 0)};
  }

  /**
   * The three strings fill the name, header-label and source-column positions of the first column
   * in that order; includeType appends a fixed TABLE_TYPE column, giving two columns instead of
   * one.
   */
  public static ColumnDefinition[] tableNamesColumns(boolean includeType, String tableName, String columnName, String schemaName) {
    ColumnDefinition first = new ColumnDefinition(tableName, "TABLE_NAMES", "TABLE_NAMES", columnName, schemaName, 83, 192, 253, 1, 0);
    if (includeType) {
      return new ColumnDefinition[] {first,
          new ColumnDefinition("TABLE_TYPE", "TABLE_NAMES", "TABLE_NAMES", "TABLE_TYPE", "TABLE_TYPE", 83, 192, 253, 1, 0)};
    }
    return new ColumnDefinition[] {first};
  }

  public static ColumnDefinition[] stringColumns(String name) {
    return namedColumns(name, 83);
  }

  /**
   * Builds a table-less single column whose name and header are both alias, with the int argument
   * in the charset position, length 28, type 253, no flags and decimals 31.
   */
  public static ColumnDefinition[] namedColumns(String alias, int type) {
    return new ColumnDefinition[] {new ColumnDefinition(alias, "", "", alias, "", type, 28, 253, 0, 31)};
  }

  public static ColumnDefinition[] columnOrSqlModeColumns(String columnName, int type) {
    if (columnName.equalsIgnoreCase("SQL_MODE")) {
      return new ColumnDefinition[] {new ColumnDefinition("SQL_MODE", "", "", "@@SQL_MODE", "", 33, 186, 253, 0, 31)};
    }
    return namedColumns(columnName, type);
  }

  /**
   * Produces one definition per reported field, in the same order. defaultCollation serves twice:
   * as the id looked up for length scaling and as the charset written into each column unless the
   * column is type 252.
   */
  public static ColumnDefinition[] resultSetColumns(FieldSource fieldSource, int defaultCollation) throws ReportException {
    Object fields = null;
    // Exceptions from getFields are rethrown through SchemaException.wrap rather than escaping as
    // they are; a null field list yields an empty layout.
    try {
      fields = fieldSource.getFields();
    } catch (Exception e) {
      throw SchemaException.wrap((Throwable) e);
    }
    if (fields == null) {
      return new ColumnDefinition[0];
    }
    int columnCount = ((ResultField[])fields).length;
    ColumnDefinition[] columns = new ColumnDefinition[columnCount];
    for (int i = 0; i < columnCount; ++i) {
      String label = ((ResultField[])fields)[i].getName();
      int typeCode = MysqlColumnTypes.fromTypeName(((ResultField[])fields)[i].getTypeName());
      String tableAlias = ((ResultField[])fields)[i].getTableName();
      int displayLength = ((ResultField[])fields)[i].getLength();
      // For type 253 the length is multiplied by the charset's maximum bytes per character, e.g.
      // length 10 with a 3-byte charset becomes 30; when fromId returns null the length stays
      // unchanged.
      if (typeCode == 253) {
        CharsetInfo cs = CharsetInfo.fromId(defaultCollation);
        if (cs != null) {
          displayLength *= cs.getMaxBytesPerChar();
        }
      }
      int decimals = ((ResultField[])fields)[i].getDecimals();
      int flags = 0;
      boolean nullable = ((ResultField[])fields)[i].isNullable();
      boolean primaryKey = ((ResultField[])fields)[i].isPrimaryKey();
      boolean autoIncrement = ((ResultField[])fields)[i].isAutoIncrement();
      // Unique is taken to equal primary key, so a primary-key column always gets bits 2 and 4
      // together. A non-null auto-increment primary key ends with flags 1 | 2 | 4 | 512 = 519.
      boolean uniqueKey = primaryKey;
      if (!nullable) {
        flags |= 1;
      }
      if (primaryKey) {
        flags |= 2;
      }
      if (autoIncrement) {
        flags |= 512;
      }
      if (uniqueKey) {
        flags |= 4;
      }
      // binary columns use the binary charset for this column only
      int charsetRef = defaultCollation;
      // A nullable non-key type 252 column therefore ends with flags 128 and charset 63.
      if (typeCode == 252) {
        flags |= 128;
        charsetRef = 63;
      }
      // The field name fills the name, header and source positions, and the table name both table
      // positions.
      columns[i] = new ColumnDefinition(label, tableAlias, tableAlias, label, label, charsetRef, displayLength, typeCode, flags, decimals);
    }
    return columns;
  }

  /**
   * Builds one column from a metadata row read by key name; text values go through
   * StringUtils.ifEmpty with an empty default, ColumnSize through StringUtils.toInt with fallback
   * 0, and charset is written as given.
   */
  public static ColumnDefinition columnFromMetadata(MetadataRow metadata, int charset, int wideLen) throws ReportException {
    String tableName = StringUtils.ifEmpty(metadata.getValue("TableName"), "");
    String tableLabel = tableName;
    String columnName = StringUtils.ifEmpty(metadata.getValue("ColumnName"), "");
    String columnLabel = columnName;
    int columnSize = StringUtils.toInt(metadata.getValue("ColumnSize"), 0);
    int type = MysqlColumnTypes.fromTypeName(StringUtils.ifEmpty(metadata.getValue("MySqlDataType"), ""));
    // Types 15, 253 and 254 have their size scaled by wideLen, e.g. ColumnSize 50 with wideLen 4
    // gives 200; other types keep the raw size.
    if (type == 15 || type == 253 || type == 254) {
      columnSize *= wideLen;
    }
    // IsNullable falls back to false, so a row without it gets bit 1.
    boolean nullable = StringUtils.toBoolean(metadata.getValue("IsNullable"), false);
    boolean isKey = StringUtils.toBoolean(metadata.getValue("IsKey"), false);
    int flags = 0;
    if (!nullable) {
      flags |= 1;
    }
    // The key bits (2, 4, 512) are set for a key column.
    if (isKey) {
      flags |= 2;
      flags |= 4;
      flags |= 512;
    }
    // A non-nullable key column ends with flags 519. Decimals are fixed at 5 for every column
    // built here, all three name positions take ColumnName, and both table positions take
    // TableName.
    return new ColumnDefinition(columnName, tableName, tableLabel, columnName, columnLabel, charset, columnSize, type, flags, 5);
  }
}
