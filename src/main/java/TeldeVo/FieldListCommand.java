package TeldeVo;

final class FieldListCommand extends AbstractDatabaseQuery
{
    public FieldListCommand(ConnectionHolder conn, ifc server) {
        super(conn, server);
    }

    @Override
    public yfc execute(mpe command) throws Exception
    {
        // Logs the command before the permission check runs.
        this.context.a(2, this.connection.m(), mpe.a(command.a()) + " " + command.c());
        // INFORMATION_SCHEMA is used when the connection has no current database.
        String dbname = this.connection.e().a != null ? this.connection.e().a.d() : "INFORMATION_SCHEMA";
        String tablename = command.c();
        lac req = new lac("COM_FIELD_LIST " + command.c(), nac.COM_FIELD_LIST);
        boolean b = roc.a(this.connection.f().f, this.connection.f().f.a(dbname))
                        .a(this.connection.e().b.c(), req.c());
        // A denied user gets an error reply instead of an exception, so the session keeps running.
        if (!b) {
            String errmsg = bqe.a("Access denied for user '{0}'@'{1}'. {2}", new Object[] {
                    this.connection.e().b.c(), this.connection.e().b.b(), bqe.a(
                    "The user {0} does not have the permission for {1}", new Object[] {
                    this.connection.e().b.c(), req.a() }) });
            this.context.a(0, this.connection.m(), errmsg);
            return new nlc(this.connection, ppe.h.a(errmsg));
        }

        plc resp = new plc(this.connection);
        resp.a(dbname);
        resp.b(tablename);
        resp.a(this.connection.k().a(dbname).g());

        return new qlc(this.connection, (olc)resp.a());
    }
}
