package TeldeVo;

final class CreateUserStatement extends QueryNode {
    private String userName;
    private String password;
    private boolean ifNotExists;
    private String host;

    /**
     * Parses USER [IF NOT EXISTS] name IDENTIFIED BY password; the CREATE keyword is already
     * consumed by the caller.
     */
    public CreateUserStatement(SqlTokenizer tokenizer) throws Exception {
        super(null);
        this.ifNotExists = false;
        tokenizer.c("USER");
        SqlToken token = tokenizer.b();
        if(token.b("IF")) {
            tokenizer.c();
            tokenizer.c("NOT");
            tokenizer.c("EXISTS");
            token = tokenizer.c();
            this.ifNotExists = true;
        }

        // Rejects a token at the user-name position for which a() is true, reporting its text and
        // position.
        if(token.a()) {
            throw tokenizer.a(MessageFormatter.a("Unknown token {0} encountered during parsing at position {1}", token.b, Integer.valueOf(tokenizer.e())));
        }

        NameReference name = new NameReference(tokenizer);
        name.c();
        this.userName = name.a();
        // The host comes from the name reference, from a form such as user@host.
        this.host = name.b();
        tokenizer.c("IDENTIFIED");
        tokenizer.c("BY");
        this.password = tokenizer.c().b;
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

    /**
     * Does nothing when executed.
     */
    @Override
    public void a(ExecutionContext context) throws Exception {
    }

    @Override
    public Object clone() {
        // host is not copied, so a clone always has a null host.
        CreateUserStatement copy = new CreateUserStatement();
        copy.userName = this.userName;
        copy.password = this.password;
        copy.ifNotExists = this.ifNotExists;
        return copy;
    }
}
