/*
 * Supplies MySQL settings for the driver layer: the MySQL JDBC driver class name, backtick
 * quoting, a shared query visitor, no schema support, and support for limit and upsert. Upsert SQL
 * is built as INSERT ... SELECT ... ON DUPLICATE KEY UPDATE.
 */
package TeldeVo;

import java.util.List;

class MySqlDialect extends DriverInfo {
    /**
     * A single visitor instance is shared by every dialect object, including the copies that
     * copy() makes.
     */
    public static final QueryVisitor QUERY_VISITOR = new MySqlQueryVisitor();

    /**
     * The dialect of MySQL, with which the remoting daemon parses and writes its clients' SQL.
     */
    public static QueryVisitor getInstance() {
        return QUERY_VISITOR;
    }

    @Override
    public String getDriverClass() {
        return "com.mysql.cj.jdbc.Driver";
    }

    @Override
    public QueryVisitor getDialect() {
        return QUERY_VISITOR;
    }

    @Override
    public String getQuoteTemplate() {
        return "`%s`";
    }

    @Override
    public DriverInfo copy() {
        return new MySqlDialect();
    }

    @Override
    public boolean supportsUpsert() {
        return true;
    }

    @Override
    public boolean supportsSchemas() {
        return false;
    }

    @Override
    public boolean supportsLimit() {
        return true;
    }

    /**
     * The types argument is not read. Each listed column is set from the source row aliased B; for
     * columns id and a name the update list is `id`=B.`id`,`a name`=B.`a name`. Both table names
     * go into the SQL as given, without quoting.
     */
    @Override
    public String buildUpsert(String destTableName, String srcTable, List<String> columns, int[] types) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int colIndex = 0; colIndex < columns.size(); colIndex++) {
            String colName = columns.get(colIndex);
            if (sb.length() > 0) {
                sb.append(",");
            }

            sb.append(quoteIdentifier(colName))
                .append("=").append("B." + quoteIdentifier(colName));
        }

        return "INSERT INTO " + destTableName + " SELECT * FROM "
                        + srcTable + " AS B ON DUPLICATE KEY UPDATE " + sb.toString();
    }

    @Override
    public String getColumnType(int type) {
        // NUMERIC alone is DECIMAL(10,0), which rounds; DOUBLE keeps the digits.
        return SqlTypes.isNumeric(type) ? "DOUBLE" : "TEXT";
    }

    @Override
    public String getVersion() throws Exception {
        return "4.1.0";
    }

    @Override
    public String quoteIdentifier(String identifier) {
        // Backticks inside the name are doubled before wrapping, so a`b becomes `a``b`. A null
        // identifier is formatted by String.format as `null`.
        if ((!StringUtils.isNullOrEmpty(identifier)) && (identifier.indexOf('`') != -1)) {
            identifier = identifier.replace("`", "``");
        }

        return String.format(getQuoteTemplate(), new Object[] {
                        identifier });
    }
}
