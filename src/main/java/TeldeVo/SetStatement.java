/*
 * Parses a SET statement into parallel arrays of scope, option name and value, one entry per
 * comma-separated assignment. The constructor consumes SET, parse reads the assignments from the
 * tokenizer, and an empty result is a syntax error. The getters read the arrays by index, and
 * clones share the same arrays.
 */
package TeldeVo;

import java.util.Vector;

/**
 * A parsed <code>SET</code> statement.
 */
final class SetStatement extends QueryNode
{
    /**
     * Supported scopes along with default NULL.
     */
    private static String[] scopes =
    {
        "GLOBAL",
        "SESSION",
        "LOCAL",
    };
    
    /**
     * The set of scopes, one per SET option.
     * May be null, which is uninterpreted.
     */
    private String[] names;
    
    /**
     * The set of option names.
     */
    private String[] values;
    
    /**
     * The set of option values.
     */
    private Object[] objects;
    
    /**
     * The number of objects.
     */
    private int count = 0;

    public SetStatement(final SqlTokenizer tokenStream, final QueryVisitor queryVisitor) throws Exception
    {
        super(queryVisitor);

        this.count = 0;
        
        tokenStream.expect("SET");
        tokenStream.next();

        // parse starts from the tokenizer's current token after this next call.
        parse(tokenStream);

        // An empty assignment list is a syntax error.
        if (count == 0)
            throw SchemaException.fromError(new ServiceException.Builder().withMessage("Syntax error.").withCode(393217).build());
    }

    /**
     * Used only by clone, which fills the fields through copyFrom.
     */
    private SetStatement()
    {
        super(null);
    }

    private void parse(final SqlTokenizer tokenStream) throws Exception
    {
        String token = tokenStream.current().text;

        // Support for <code>SET OPTION</code> statements.  This is just
        // syntax sugar for a plain <code>SET</code> statement.
        if (token.equalsIgnoreCase("OPTION"))
            token = tokenStream.next().text;

        // These local vectors hide the fields of the same name, so the static scope list is
        // reached as this.scopes.
        final Vector scopes = new Vector();
        final Vector names  = new Vector();
        final Vector values = new Vector();
        
        while (!tokenStream.atEnd())
        {
            String  scope   = null;
            String  name    = null;
            Object  value   = null;
            // notSet stays true for the name = expression form; the CHARACTER SET, NAMES,
            // TRANSACTION and ONE_SHOT branches set it false to skip the = check.
            boolean notSet  = true;

            // GLOBAL || SESSION || LOCAL assignment
            for (int i = 0; i < this.scopes.length; i++)
            {
                // A scope keyword consumes its token; for example, SET SESSION x = 1 gives scope
                // SESSION and name x.
                if (token.equalsIgnoreCase(this.scopes[i]))
                {
                    token = tokenStream.next().text;
                    scope = this.scopes[i].toUpperCase();
                }
            }

            // Assignment to @ variables
            if (token.startsWith("@@") && token.length() > 2)
            {
                final String temp = token.substring(2);

                // @@global.x splits at the dot into scope GLOBAL and name x; @@x keeps any scope
                // from a preceding keyword.
                if (temp.contains("."))
                {
                    String[] parts = StringUtils.split(temp, '.');

                    if (parts.length == 2)
                    {
                        scope = parts[0].toUpperCase();
                        name  = parts[1];
                    }
                    else
                        name = parts[0];
                }
                else
                    name = temp;
            }
            else if (token.startsWith("@") && token.length() > 1)
            {
                // User variables get scope "@": SET @y = 2 gives scope @ and name y.
                scope = "@";
                name  = token.substring(1);
            }
            // Assignment to specified character set.
            else if (token.equalsIgnoreCase("CHARACTER"))
            {
                if (tokenStream.next().text.equalsIgnoreCase("SET"))
                {
                    notSet = false;
                    name   = "CHARACTER SET";

                    SqlParser.skipWhitespace(this, tokenStream);
                    // The token after CHARACTER SET is stored as is, not parsed as an expression;
                    // SET CHARACTER SET utf8 stores utf8.
                    value = tokenStream.next().text;
                }
            }
            // Assignment to specified character set plus optional collation.
            else if (token.equalsIgnoreCase("NAMES"))
            {
                notSet = false;
                name   = "NAMES";

                SqlParser.skipWhitespace(this, tokenStream);
                String first = tokenStream.next().text;

                // The token after the charset is consumed only when it is COLLATE.
                if (!tokenStream.atEnd() && "COLLATE".equalsIgnoreCase(tokenStream.peek().text))
                {
                    tokenStream.next();
                    SqlParser.skipWhitespace(this, tokenStream);

                    String last = tokenStream.next().text;
                    // Example: SET NAMES utf8 COLLATE utf8_bin stores the value utf8.utf8_bin.
                    value = first+"."+last;
                }
                else
                    value = first;
            }
            // Assignment to 'TRANSACTION'
            else if (token.equalsIgnoreCase("TRANSACTION"))
            {
                notSet = false;
                name   = "TRANSACTION";
                value  = "";

                // TRANSACTION takes the rest of the statement, so it must be the last assignment;
                // its empty-string value still passes the null check below.
                while(!tokenStream.atEnd())
                    tokenStream.next();
            }
            // Assignment to 'ONE_SHOT'
            else if (token.equalsIgnoreCase("ONE_SHOT"))
            {
                notSet = false;
            }
            // Assignment to bare name
            else
                name = token;

            if (notSet)
            {
                SqlParser.skipWhitespace(this, tokenStream);
                token = tokenStream.next().text;

                if (token == null)
                    throw SchemaException.fromError(new ServiceException.Builder().withMessage("Syntax error.").withCode(393217).build());

                // Both a missing token and anything other than = after the name are syntax errors.
                if (!token.equals("="))
                    throw SchemaException.fromError(new ServiceException.Builder().withMessage("Syntax error.").withCode(393217).build());

                SqlParser.skipWhitespace(this, tokenStream);
                // A literal (NULL as the word NULL) or a bare word (SET autocommit = ON) is kept as its
                // text; other values stay expressions.
                Expression expression = SqlParser.parseExpression(tokenStream, this);
                // Example: x = 1 stores the text 1 and autocommit = ON stores ON; a literal with
                // empty text becomes NULL, and any other expression is stored as the Expression
                // object.
                value = expression instanceof ValueNode ? StringUtils.ifEmpty(((ValueNode)expression).getText(), "NULL")
                    : expression instanceof ColumnRef ? ((ColumnRef)expression).getName() : expression;
            }

            // Each entry needs both a name and a non-null value.
            if (name == null || value == null)
                throw SchemaException.fromError(new ServiceException.Builder().withMessage("Syntax error.").withCode(393217).build());

            scopes.add(scope);
            names.add(name);
            values.add(value);

            if (tokenStream.atEnd())
                break;

            SqlParser.skipWhitespace(this, tokenStream);

            // Parsing ends at end of input or at the first assignment not followed by a comma;
            // tokens after that point are not examined here.
            if (!tokenStream.peek().text.equals(","))
                break;

            tokenStream.next();
            SqlParser.skipWhitespace(this, tokenStream);

            // After a comma, the loop restarts with the next assignment's first token.
            token = tokenStream.next().text;
        }

        // names receives the scopes, values the option names and objects the values; getScope,
        // getName and getValue read them back in that pairing.
        this.count      = names.size();
        this.names = new String[this.count];
        this.values   = new String[this.count];
        this.objects    = new Object[this.count];

        for (int i = 0; i < this.count; i++)
        {
            this.names[i] = (String)scopes.get(i);
            this.values[i]   = (String)names.get(i);
            this.objects[i]    = values.get(i);
        }
    }

    @Override
    public void accept(NodeVisitor v) throws Exception
    {
        // Nothing to visit for a SET statement.
    }

    @Override
    public Object clone()
    {
        final SetStatement statement = new SetStatement();

        // copyFrom copies array references, so the clone and this statement share the same arrays.
        statement.copyFrom(this);

        return statement;
    }

    @Override
    protected void copyFrom(final QueryNode node)
    {
        super.copyFrom(node);

        final SetStatement statement = (SetStatement)node;

        this.names = statement.names;
        this.values   = statement.values;
        this.objects    = statement.objects;
        this.count      = statement.count;
    }
    
    public int size()
    {
        return count;
    }
    
    /**
     * index runs from 0 to size() - 1; the scope is null when the assignment gave none.
     */
    public String getScope(final int index)
    {
        return names[index];
    }
    
    public String getName(final int index)
    {
        return values[index];
    }

    public Object getValue(final int index)
    {
        return objects[index];
    }
}
