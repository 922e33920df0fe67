/*
 * Handles a field-list protocol command. It logs the command and uses the session's current
 * database, or INFORMATION_SCHEMA when none is selected. It then checks that the session user may
 * run COM_FIELD_LIST on that database. The reply is either an access-denied error response or a
 * result set that an InformationSchemaReader builds for the table named in the command text.
 */
package TeldeVo;

final class FieldListCommand extends AbstractDatabaseQuery
{
    public FieldListCommand(CounterCipherBase conn, SessionLog server) {
        super(conn, server);
    }

    @Override
    public Response handle(ProtocolCommand command) throws Exception
    {
        this.context.log(2, this.connection.getConnectionId(), ProtocolCommand.getName(command.getCode()) + " " + command.getText());
        String dbname = this.connection.getSession().database != null ? this.connection.getSession().database.getName() : "INFORMATION_SCHEMA";
        String tablename = command.getText();
        // This statement is built only so that its operation can feed the access check and its
        // text can appear in the denial message.
        SqlStatement req = new SqlStatement("COM_FIELD_LIST " + command.getText(), null);
        boolean b = AccessControl.forDatabase(this.connection.getCatalog(), this.connection.getCatalog().findDatabase(dbname))
                        .isAllowed(this.connection.getSession().user.getName(), req.getOperation());
        // A denial is logged at level 0 and returned as an error response, not thrown.
        if (!b) {
            String errmsg = ErrorFactory.format("Access denied for user '{0}'@'{1}'. {2}", new Object[] {
                    this.connection.getSession().user.getName(), this.connection.getSession().user.getHost(), ErrorFactory.format(
                    "The user {0} does not have the permission for {1}", new Object[] {
                    this.connection.getSession().user.getName(), req.getText() }) });
            this.context.log(0, this.connection.getConnectionId(), errmsg);
            return new ErrorResponseTask(this.connection, ServerError.ACCESS_DENIED.withMessage(errmsg));
        }

        InformationSchemaReader resp = new InformationSchemaReader(this.connection.getServer(), getDatabase("INFORMATION_SCHEMA"), this.connection.getProtocolVersion());
        resp.setDatabaseName(dbname);
        resp.setTableName(tablename);
        // The reader reads from the connection of the same database that passed the access check.
        resp.setDatabase(this.connection.getCatalog().findDatabase(dbname).getConnection());

        return new ResultSetResponse(this.context, this.connection, (ResultRowSet)resp.build(), false);
    }
}
