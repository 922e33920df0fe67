/*
 * Parses a FROM clause: the FROM keyword, then one or more comma-separated name references. The
 * name of each is appended to items.
 */
package TeldeVo;

final class FromClause2 extends SqlClause
{
    public FromClause2()
    {
    }


    
    public FromClause2(SqlTokenizer t) throws Exception
    {
        super(t);
        NameReference tm;

        t.expect("FROM");
        tm = new NameReference(t);
        // One NameReference is reused for every entry. The loop consumes a comma and continues,
        // and stops at the first token that is not a comma.
        for (;;)
        {
            tm.parseReference();
            items.add(tm.getName());
            if (!t.peek().is(","))
                break;
            t.next();
        }
    }



    @Override
    public Object clone()
    {
        FromClause2 fC;

        fC = new FromClause2();
        fC.items = items;
        fC.options = options;
        fC.start = start;
        fC.end = end;
        return fC;
    }
}
