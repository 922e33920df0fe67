package TeldeVo;

/**
 * Reads a name, optionally followed by '@' and a pattern.
 */
final class NameReference {
  private String name;
  /**
   * Stays "%" when no '@' part is given.
   */
  private String pattern = "%";
  private final SqlTokenizer tokenizer;

  public NameReference(SqlTokenizer tokenizer) {
    this.tokenizer = tokenizer;
  }

  public String getName() {
    return name;
  }

  public String getPattern() {
    return pattern;
  }

  public void parseReference() throws Exception {
    // The next token is consumed as the name without checking its type.
    name = tokenizer.next().text;
    if (tokenizer.peek().is("@")) {
      tokenizer.next();
      pattern = tokenizer.next().text;
    }
  }
}
