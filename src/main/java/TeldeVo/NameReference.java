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
    // 'user'@'host' reads '@' as a token of its own, user@host '@host' as one.
    SqlToken at = tokenizer.peek();
    if (at.kind == SqlToken.Kind.VARIABLE && !at.text.startsWith("@@")) {
      tokenizer.next();
      pattern = at.text.length() > 1 ? at.text.substring(1) : tokenizer.next().text;
    }
  }
}
