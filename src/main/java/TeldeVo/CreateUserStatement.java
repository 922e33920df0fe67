/*
 * Parses and holds a statement that creates a user. The tokenizer must be positioned at USER,
 * which is followed by an optional IF NOT EXISTS, a name reference, and IDENTIFIED BY with a
 * password token. The parsed parts are exposed through getters, and clone copies them into a new
 * instance.
 */
package TeldeVo;

final class CreateUserStatement extends QueryNode {
    private String userName;
    private String password;
    private boolean ifNotExists;
    private String host;

    public CreateUserStatement(SqlTokenizer tokenizer) throws Exception {
        super(null);
        this.ifNotExists = false;
        tokenizer.expect("USER");
        SqlToken token = tokenizer.peek();
        if(token.is("IF")) {
            tokenizer.next();
            tokenizer.expect("NOT");
            tokenizer.expect("EXISTS");
            token = tokenizer.peek();
            this.ifNotExists = true;
        }

        // Checked after the optional clause, so an unknown token in the name position fails with
        // its text and the tokenizer position.
        if(token.isUnknown()) {
            throw tokenizer.error(ErrorFactory.format("Unknown token {0} encountered during parsing at position {1}", token.text, Integer.valueOf(tokenizer.position())));
        }

        NameReference name = new NameReference(tokenizer);
        name.parseReference();
        this.userName = name.getName();
        this.host = name.getPattern();
        tokenizer.expect("IDENTIFIED");
        tokenizer.expect("BY");
        // The next token's text is taken as the password whatever kind of token it is.
        this.password = tokenizer.next().text;
    }

    public CreateUserStatement() {
        super(null);
        this.ifNotExists = false;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isIfNotExists() {
        return this.ifNotExists;
    }

    public String getHost() {
        return this.host;
    }

    public String getPassword() {
        return this.password;
    }

    public void a(QueryContext context) throws Exception {
    }

    @Override
    public Object clone() {
        // host is copied along with the other fields.
        CreateUserStatement copy = new CreateUserStatement();
        copy.userName = this.userName;
        copy.host = this.host;
        copy.password = this.password;
        copy.ifNotExists = this.ifNotExists;
        return copy;
    }
}
