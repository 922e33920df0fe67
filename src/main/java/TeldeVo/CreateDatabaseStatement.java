package TeldeVo;

/**
 * Model representation of a CREATE DATABASE statement. All database parameters
 * are treated as connection properties.
 */
final class CreateDatabaseStatement extends QueryNode
{
    private String                        databaseName = null;
    private boolean                       ifNotExists  = false;
    private NodeList2<ConnectionProperty> options      = null;

    public CreateDatabaseStatement()
    {
        super(null);

        options = new NodeList2<>();
    }

    public CreateDatabaseStatement(SqlTokenizer parser)
        throws Exception
    {
        super(null);

        options = new NodeList2<>();

        // The parser is expected to be positioned after CREATE, so DATABASE is the next token.
        parser.expect("DATABASE");

        // IF must be followed by NOT and EXISTS; otherwise expect throws during parsing.
        if (parser.peek().matches("IF"))
        {
            parser.next();
            parser.expect("NOT");
            parser.expect("EXISTS");

            ifNotExists = true;
        }

        SqlToken name = parser.next();

        // An unknown token where the name should be is a parse error, so a name is always
        // required.
        if (name.isUnknown())
        {
            String message = ErrorFactory.format(
                "Unknown token {0} encountered during parsing at position {1}",
                name.text,
                parser.position());

            throw parser.error(message);
        }

        databaseName = name.text;

        // Allow arbitrary database parameters.
        while (true)
        {
            SqlToken arg = parser.next();

            if (arg.isUnknown())
            {
                break;
            }

            parser.expect("=");

            SqlToken val = parser.next();

            ConnectionProperty opt = new ConnectionProperty();

            // DRIVER, DBURL and VERSION are stored under upper-case names whatever their case in
            // the input; any other name keeps its text as written.
            if (StringUtils.equalsIgnoreCase("DRIVER", arg.text))
            {
                opt.name  = "DRIVER";
                opt.value = val.text;
            }
            else if (StringUtils.equalsIgnoreCase("DBURL", arg.text))
            {
                opt.name  = "DBURL";
                opt.value = val.text;
            }
            else if (StringUtils.equalsIgnoreCase("VERSION", arg.text))
            {
                opt.name  = "VERSION";
                opt.value = val.text;
            }
            else
            {
                opt.name  = arg.text;
                opt.value = val.text;
            }

            // Duplicate names are all kept, in input order.
            options.add(opt);

            if (parser.peek().matches(","))
            {
                parser.next();
            }
            else
            {
                // The list ends at the first pair that is not followed by a comma.
                break;
            }
        }
    }

    /**
     * Returns the number of options.
     *
     * @return the number of supplied options.
     */
    public int getOptionCount()
    {
        return options.size();
    }

    /**
     * Returns the option at the specified position.
     *
     * @param  index index of the element to return.
     *
     * @return the option at the specified position.
     */
    public ConnectionProperty getOption(int index)
    {
       return options.get(index);
    }

    /**
     * Returns the name of the database being created.
     *
     * @return the name of the database being created.
     */
    public String getDatabaseName()
    {
        return databaseName;
    }

    /**
     * Indicates if the IF NOT EXISTS clause was supplied.
     *
     * @return <b>true</b> if the IF NOT EXISTS clause was supplied.
     */
    public boolean isIfNotExists()
    {
        return ifNotExists;
    }

    /***************************************************************************
     *
     * QueryNode implementation
     *
     **************************************************************************/

    // QueryNode method implementation.
    @Override
    public void accept(NodeVisitor v)
        throws Exception
    {
        // Do nothing.
    }

    // Cloneable method implementation.
    @Override
    public Object clone()
    {
        CreateDatabaseStatement result = new CreateDatabaseStatement();

        result.databaseName = databaseName;
        result.ifNotExists  = ifNotExists;
        // Clones the option list so that adding to or removing from the copy leaves the original
        // unchanged.
        result.options      = (NodeList2<ConnectionProperty>)options.clone();

        return result;
    }
}
