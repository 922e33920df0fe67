/*
 * Rewrites select-list function calls whose name exactly matches a listed alias into a call to the
 * name at the end of the same row. Arguments are kept unchanged. matches decides whether rewrite
 * applies.
 */
package TeldeVo;

final class VarianceAliasRewriter implements RewriteRule {
  // Each row lists accepted aliases followed by the canonical function name.
  private static final String[][] aliases = {
    {"STDDEV_POP", "STDDEV", "STDEVP"},
    {"VAR_POP", "VARIANCE", "VARP"}
  };

  @Override
  public Expression rewrite(SelectItem item) throws Exception {
    // The cast is unchecked, so callers must confirm the item with matches first.
    FunctionCall func = (FunctionCall)item;
    String canonical = null;

    for (int i = 0; i < aliases.length; i++) {
      // The last entry of each row is skipped, so a call already using that name is never
      // rewritten.
      for (int j = 0; j < aliases[i].length - 1; j++) {
        if (aliases[i][j].equals(item.getName())) {
          canonical = aliases[i][aliases[i].length - 1];
          break;
        }
      }
      if (canonical != null) break;
    }

    if (canonical == null) return item;
    // Without an alias, the old name is passed in the alias position. For example, STDDEV(x)
    // becomes STDEVP with STDDEV in that position.
    if (func.hasAlias()) return new FunctionCall(canonical, func.getAlias(), func.getArguments());
    return new FunctionCall(canonical, func.getName(), func.getArguments());
  }

  @Override
  public boolean matches(SelectItem item) {
    if (!(item instanceof FunctionCall)) return false;

    for (int i = 0; i < aliases.length; i++) {
      for (int j = 0; j < aliases[i].length - 1; j++) {
        // The comparison is exact and case-sensitive, so stddev does not match.
        if (aliases[i][j].equals(item.getName())) {
          return true;
        }
      }
    }
    return false;
  }
}
