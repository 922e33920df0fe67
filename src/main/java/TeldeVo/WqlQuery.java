/*
 * Recursive-descent parser for a WQL query of the form optional PARAMETERS pairs, then SELECT
 * items, then FROM and a source name. Tokens come one at a time from WqlParser into the shared
 * token field. parse fills selectItems and fromSource, and every syntax problem becomes a
 * ReportException from MessageFormatter.parseError. Apart from parseAlias, each sub-parser first
 * advances past the token that selected it, and every sub-parser returns with token on the first
 * token it did not consume; this is how position passes between them. Parameter tokens in
 * PARAMETERS values and after the source name must appear in the declared list.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class WqlQuery {
   private WqlParser lexer;
   /**
    * The current token, or null once the lexer has nothing left; every parse step reads it, and
    * only advance replaces it.
    */
   private WqlToken token;
   /**
    * The declared parameters used by checkParameter; the constructor stores the caller's list
    * itself.
    */
   private final ArrayList<QueryParameter> parameters;
   private String fromSource;
   /**
    * Filled in query order by parseSelect.
    */
   private ArrayList<SelectItem> selectItems;

   public WqlQuery(String query, ArrayList<QueryParameter> parameters) {
      this.parameters = parameters;
      this.lexer = new WqlParser(query);
      this.selectItems = new ArrayList<>();
   }

   public String getFromSource() {
      return this.fromSource;
   }

   /**
    * Returns the field itself, so callers see items added afterwards and can change the list.
    */
   public ArrayList<SelectItem> getSelectItems() {
      return this.selectItems;
   }

   /**
    * Grammar enforced here: an optional PARAMETERS clause, then SELECT, then FROM and one
    * identifier naming the source. For example, "SELECT Name FROM Workers" yields one BasicField
    * item, Name AS Name, and fromSource Workers, after which the loop below reads to the end of
    * input.
    */
   public void parse() throws ReportException {
      this.advance();
      // A lexer that yields no first token means the query is empty.
      if (this.token == null) {
         throw MessageFormatter.parseError("Could not parse WQL query at position: {0}", "Query is empty");
      } else if (this.token.type != WqlTokenType.Identifier) {
         throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
            "Expected PARAMETERS or SELECT keyword, got " + this.token.text);
      } else {
         // parseParameters returns with token on SELECT or null, so both cases are checked here
         // before parseSelect runs.
         if (this.token.isKeyword("PARAMETERS")) {
            this.parseParameters();
            if (this.token == null) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Unexpected end of query after PARAMETERS clause");
            }

            if (this.token.type != WqlTokenType.Identifier || !this.token.isKeyword("SELECT")) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Expected SELECT keyword after PARAMETERS clause, got " + this.token.text);
            }

            this.parseSelect();
         } else {
            if (!this.token.isKeyword("SELECT")) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Expected PARAMETERS or SELECT keyword, got " + this.token.text);
            }

            this.parseSelect();
         }

         // parseSelect stops at FROM or at end of input; end of input is an error here, because
         // FROM is required.
         if (this.token == null) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Unexpected end of query after SELECT clause");
         } else if (!this.token.isKeyword("FROM")) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected FROM keyword after SELECT clause, got " + this.token.text);
         } else {
            this.advance();
            if (this.token == null) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Unexpected end of query after FROM keyword");
            } else if (this.token.type != WqlTokenType.Identifier) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Expected data source name after FROM keyword, got " + this.token.text);
            } else {
               // Only the token's text is kept; the source must be an identifier token, not a
               // quoted string.
               this.fromSource = this.token.text;

               // The remaining tokens are only checked for undeclared parameters
               while (true) {
                  this.advance();
                  if (this.token == null) {
                     return;
                  }
                  // Undeclared parameter tokens still fail here; any other trailing token is
                  // accepted without a check.
                  this.checkParameter();
               }
            }
         }
      }
   }

   /**
    * Parses name = value pairs separated by commas. A value may be an identifier, a string or a
    * parameter token, and a parameter token must be declared. The loop ends only through return or
    * an exception, and it returns with token on SELECT or null; parse then rejects null.
    */
   private void parseParameters() throws ReportException {
      this.advance();

      do {
         if (this.token == null) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected field name in PARAMETERS clause");
         }

         if (this.token.type != WqlTokenType.Identifier) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected field name in PARAMETERS clause, got " + this.token.text);
         }

         this.advance();
         if (this.token == null) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected equals after field in PARAMETERS clause");
         }

         // The equals sign is matched by its text alone, whatever type the lexer gave the token;
         // the comma check below works the same way.
         if (!this.token.text.equals("=")) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected equals after field in PARAMETERS clause, got " + this.token.text);
         }

         this.advance();
         if (this.token == null) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected value after equals in PARAMETERS clause");
         }

         if (this.token.type != WqlTokenType.Identifier && this.token.type != WqlTokenType.Str && this.token.type != WqlTokenType.Parameter) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected value after equals in PARAMETERS clause, got " + this.token.text);
         }

         this.checkParameter();
         this.advance();
         // SELECT directly after a value ends the clause; for example "PARAMETERS a = x, b = y
         // SELECT ..." reads two pairs and returns on SELECT.
         if (this.token == null || this.token.isKeyword("SELECT")) {
            return;
         }

         if (!this.token.text.equals(",")) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected comma or SELECT after value in PARAMETERS clause, got " + this.token.text);
         }

         this.advance();
      } while (1 != 0);
   }

   /**
    * Reads comma-separated elements until FROM or end of input, and chooses a branch by the token
    * after each element name: "{" starts a related-field list, "(" starts a formula, and anything
    * else may be an alias. Each element must begin with an identifier. On return, token is FROM or
    * null.
    */
   private void parseSelect() throws ReportException {
      this.advance();

      do {
         if (this.token == null) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected element in SELECT clause");
         }

         if (this.token.type != WqlTokenType.Identifier) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected SELECT element, got " + this.token.text);
         }

         String element = this.token.text;
         this.advance();
         String alias;
         // An element at the very end of input uses its own name as alias and ends the clause;
         // parse then reports the missing FROM.
         if (this.token == null) {
            this.selectItems.add(SelectItem.ofBasicField(element, element));
            return;
         }

         if (this.token.text.equals("{")) {
            this.selectItems.add(this.parseRelatedFields(element));
         } else if (this.token.text.equals("(")) {
            this.selectItems.add(this.parseFormula(element));
         } else {
            alias = this.parseAlias();
            // Without AS, the alias defaults to the element name: "Name" becomes Name AS Name,
            // while "Name AS N" becomes Name AS N.
            alias = StringUtils.coalesce(alias, element);
            this.selectItems.add(SelectItem.ofBasicField(element, alias));
         }

         if (this.token == null || this.token.isKeyword("FROM")) {
            return;
         }

         // Anything other than a comma, FROM or the end of input after an element is an error, so
         // two names in a row with no comma are rejected.
         if (!this.token.text.equals(",")) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected comma or FROM after element in SELECT clause, got " + this.token.text);
         }

         this.advance();
      } while (1 != 0);
   }

   /**
    * Parses a name, a brace-enclosed field list and an optional outer AS into one RelatedFields
    * item; on entry token is the opening brace. Each inner alias defaults to its field name, and
    * the outer alias defaults to fieldName. An empty list fails because the first token after the
    * brace must be an identifier. For example "Manager{Name, Email AS Mail}" gives Manager{Name AS
    * Name, Email AS Mail} AS Manager.
    */
   private SelectItem parseRelatedFields(String fieldName) throws ReportException {
      ArrayList<FieldAlias> relatedFields = new ArrayList<>();
      this.advance();

      while (true) {
         if (this.token == null) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected field in related field list");
         }

         if (this.token.type != WqlTokenType.Identifier) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected field name in related field list, got " + this.token.text);
         }

         String alias = this.token.text;
         this.advance();
         String aliasToken = this.parseAlias();
         aliasToken = StringUtils.coalesce(aliasToken, alias);
         relatedFields.add(new FieldAlias(alias, aliasToken));
         // End of input inside the braces is an error, unlike end of input after a plain SELECT
         // element.
         if (this.token == null) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected close brace after related field list");
         }

         if (this.token.text.equals("}")) {
            // The outer alias is read only after the closing brace has been consumed, so the AS
            // for the whole item comes after the brace.
            this.advance();
            alias = this.parseAlias();
            alias = StringUtils.coalesce(alias, fieldName);
            return SelectItem.ofRelatedFields(fieldName, alias, relatedFields);
         }

         if (!this.token.text.equals(",")) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected comma or close brace after related field list, got " + this.token.text);
         }

         this.advance();
      }
   }

   /**
    * Parses name(field) into a Formula item. For COUNT, in any case, it also accepts COUNT(),
    * COUNT(DISTINCT field) and COUNT(field); on entry token is the opening parenthesis. Every
    * other function needs exactly one identifier inside the parentheses. Default aliases rebuild
    * the call text from the tokens, so "SUM(Hours)" gets the alias SUM(Hours).
    */
   private SelectItem parseFormula(String formulaName) throws ReportException {
      this.advance();
      String distinctField;
      String alias;
      if (formulaName.equalsIgnoreCase("COUNT")) {
         if (this.token == null) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected close paren or DISTINCT after COUNT formula");
         }

         // COUNT() stores a null field name; SelectItem.equals and toString treat that as the form
         // with no argument.
         if (this.token.text.equals(")")) {
            this.advance();
            alias = this.parseAlias();
            alias = StringUtils.coalesce(alias, formulaName + "()");
            return SelectItem.ofFormula((String) null, alias, formulaName);
         }

         // DISTINCT is tested before the plain-field branch, so a field literally named DISTINCT
         // cannot be counted as COUNT(field).
         if (this.token.isKeyword("DISTINCT")) {
            String distinctKeyword = this.token.text;
            this.advance();
            if (this.token == null) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Expected DISTINCT or close paren after COUNT formula");
            }

            if (this.token.type != WqlTokenType.Identifier) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Expected field name after COUNT DISTINCT, got " + this.token.text);
            }

            distinctField = this.token.text;
            this.advance();
            if (this.token == null) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Expected close paren after COUNT DISTINCT field");
            }

            if (!this.token.text.equals(")")) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Expected close paren after COUNT DISTINCT field, got " + this.token.text);
            }

            this.advance();
            alias = this.parseAlias();
            alias = StringUtils.coalesce(alias, formulaName + "(" + distinctKeyword + distinctField + ")");
            // The item stores the field but no DISTINCT marker; only the default alias records the
            // keyword.
            return SelectItem.ofFormula(distinctField, alias, formulaName);
         }

         if (this.token.type == WqlTokenType.Identifier) {
            distinctField = this.token.text;
            this.advance();
            if (this.token == null) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Expected close paren after COUNT field");
            }

            if (!this.token.text.equals(")")) {
               throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
                  "Expected close paren after COUNT field, got " + this.token.text);
            }

            this.advance();
            alias = this.parseAlias();
            alias = StringUtils.coalesce(alias, formulaName + "(" + distinctField + ")");
            return SelectItem.ofFormula(distinctField, alias, formulaName);
         }

         // Any other token after "COUNT(" ends parsing with this error.
         throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
            "Expected DISTINCT or close paren after COUNT formula, got " + this.token.text);
      }

      // From here on only functions other than COUNT are parsed, each with one field and a closing
      // parenthesis.
      if (this.token == null) {
         throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
            "Expected field name after " + formulaName + " formula");
      }

      if (this.token.type != WqlTokenType.Identifier) {
         throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
            "Expected field name after " + formulaName + " formula, got " + this.token.text);
      }

      distinctField = this.token.text;
      this.advance();
      if (this.token == null) {
         throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
            "Expected close paren after " + formulaName + " field");
      }

      if (!this.token.text.equals(")")) {
         throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
            "Expected close paren after " + formulaName + " field, got " + this.token.text);
      }

      this.advance();
      alias = this.parseAlias();
      alias = StringUtils.coalesce(alias, formulaName + "(" + distinctField + ")");
      return SelectItem.ofFormula(distinctField, alias, formulaName);
   }

   /**
    * Consumes an optional AS followed by an alias and returns the alias text. When the current
    * token is not AS, it consumes nothing and returns null, and callers put in a default with
    * StringUtils.coalesce. The alias may be an identifier or a quoted string, and token is left on
    * the token after it.
    */
   private String parseAlias() throws ReportException {
      if (this.token != null && this.token.isKeyword("AS")) {
         this.advance();
         if (this.token == null) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected alias after AS keyword");
         }

         if (this.token.type != WqlTokenType.Identifier && this.token.type != WqlTokenType.Str) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Expected field or quoted name after AS keyword, got " + this.token.text);
         }

         String alias = this.token.text;
         this.advance();
         return alias;
      } else {
         return null;
      }
   }

   // Rejects a parameter token that names no declared parameter
   private void checkParameter() throws ReportException {
      // Tokens that are not parameters pass through untouched, so callers may call this on any
      // token.
      if (this.token.type != WqlTokenType.Parameter) {
         return;
      }

      // Linear search through the declared list: the do-while throws as soon as the list runs out
      // without a match, and StringUtils.textEquals decides whether names match.
      Iterator<QueryParameter> parameter = this.parameters.iterator();

      QueryParameter param;
      do {
         if (!parameter.hasNext()) {
            throw MessageFormatter.parseError("Could not parse WQL query at position: {0}",
               "Parameter <<" + this.token.text + ">> is not defined");
         }

         param = parameter.next();
      } while (!StringUtils.textEquals(param.name, this.token.text));

   }

   /**
    * A null from the lexer marks end of input for every caller.
    */
   private void advance() throws ReportException {
      this.token = this.lexer.nextToken();
   }

   /**
    * A declared query parameter: a name and a type name. parseList builds the list from a string
    * of name:type entries, and appendValue writes a value for that type into a builder.
    */
   public static class QueryParameter {
      /**
       * The type names parseList accepts; appendValue picks an output form for each.
       */
      public static final String[] TYPE_NAMES = new String[]{"Instance", "Text", "Boolean", "Date", "DateTimeZone",
         "Numeric"};
      public final String name;
      public final String type;

      public QueryParameter(String name, String type) {
         this.name = name;
         this.type = type;
      }

      public void appendValue(StringBuilder builder, String value) throws ReportException {
         // Instance values are appended as given; every other type goes through
         // WqlQueryBuilder.formatLiteral with a type code chosen below.
         if (this.type.equalsIgnoreCase("Instance")) {
            builder.append(value);
         } else {
            int sqlType;
            if (this.type.equalsIgnoreCase("Text")) {
               sqlType = 12;
            } else if (this.type.equalsIgnoreCase("Boolean")) {
               sqlType = 16;
            } else if (this.type.equalsIgnoreCase("Date")) {
               sqlType = 91;
            } else if (this.type.equalsIgnoreCase("DateTimeZone")) {
               sqlType = 93;
            } else {
               // Numeric, and any type name not matched above, uses code 8.
               sqlType = 8;
            }

            builder.append(WqlQueryBuilder.formatLiteral(value, sqlType));
         }
      }

      /**
       * Splits the value on commas, then splits each entry at its first colon; for example
       * "start:Date,who:Instance" gives two parameters. A name may hold only letters, digits and
       * underscores and must be unique regardless of case, and the type must be found in
       * TYPE_NAMES. An empty value gives an empty list.
       */
      public static ArrayList<QueryParameter> parseList(String value) throws ReportException {
         ArrayList<QueryParameter> list = new ArrayList<>();
         if (StringUtils.isEmpty(value)) {
            return list;
         } else {
            HashSet<String> seen = new HashSet<>();
            String[] entries = StringUtils.splitList(value, ",");
            String[] items = entries;
            int count = entries.length;

            for (int index = 0; index < count; ++index) {
               String entry = items[index];
               // 58 is the character code of ':'. Only the first colon splits the entry, so any
               // later colon stays in the type part, and that type then fails the TYPE_NAMES
               // check.
               int colonIdx = entry.indexOf(58);
               if (colonIdx == -1) {
                  throw ExceptionTranslator.translate((new ServiceException.Builder())
                     .withFormattedMessage("Invalid parameter string, [{0}] does not contain a type", new Object[]{entry})
                     .build());
               }

               String name = entry.substring(0, colonIdx);

               for (int i = 0; i < name.length(); ++i) {
                  char c = name.charAt(i);
                  if (!isNameChar(c)) {
                     throw ExceptionTranslator.translate((new ServiceException.Builder())
                        .withFormattedMessage(
                           "Invalid parameter name [{0}] in [{1}], can only contain letters, numbers, and underscores",
                           name, entry)
                        .build());
                  }
               }

               // Duplicates are found by lower-cased name, so "Start:Date,start:Text" fails, while
               // the stored name keeps its original case.
               String key = name.toLowerCase();
               if (seen.contains(key)) {
                  throw ExceptionTranslator.translate((new ServiceException.Builder())
                     .withFormattedMessage("Duplicate parameter named [{0}]", new Object[]{name}).build());
               }

               seen.add(key);
               String typeName = entry.substring(colonIdx + 1);
               if (!StringUtils.arrayContains(TYPE_NAMES, typeName, true)) {
                  throw ExceptionTranslator.translate((new ServiceException.Builder())
                     .withFormattedMessage("Invalid parameter type [{0}] in [{1}]", typeName, entry).build());
               }

               list.add(new QueryParameter(name, typeName));
            }

            return list;
         }
      }

      /**
       * Character.isLetterOrDigit accepts Unicode letters and digits, not only ASCII ones.
       */
      public static boolean isNameChar(char ch) {
         return ch == '_' || Character.isLetterOrDigit(ch);
      }
   }

   /**
    * One field in a related-field list together with its output alias; equals compares both
    * strings, and toString renders "field AS alias".
    */
   public static class FieldAlias {
      public final String fieldName;
      public final String alias;

      public FieldAlias(String fieldName, String alias) {
         this.fieldName = fieldName;
         this.alias = alias;
      }

      @Override
      public boolean equals(Object obj) {
         if (!(obj instanceof FieldAlias)) {
            return false;
         } else {
            FieldAlias fa = (FieldAlias) obj;
            return this.fieldName.equals(fa.fieldName) && this.alias.equals(fa.alias);
         }
      }

      @Override
      public String toString() {
         return this.fieldName + " AS " + this.alias;
      }
   }

   /**
    * Selects which SelectItem fields are set: relatedFields only for RelatedFields, function only
    * for Formula; the factories pass null for the rest.
    */
   public static enum SelectKind {
      BasicField, RelatedFields, Formula;
   }

   /**
    * The parsed form of one SELECT element, created only through the three factories. For a
    * Formula, name holds the argument field and is null for COUNT().
    */
   public static class SelectItem {
      public final SelectKind kind;
      public final String name;
      public final String alias;
      public final ArrayList<FieldAlias> relatedFields;
      public final String function;

      private SelectItem(SelectKind kind, String name, String alias, ArrayList<FieldAlias> relatedFields,
                         String function) {
         this.kind = kind;
         this.name = name;
         this.alias = alias;
         this.relatedFields = relatedFields;
         this.function = function;
      }

      public static SelectItem ofBasicField(String name, String alias) {
         return new SelectItem(SelectKind.BasicField, name, alias, (ArrayList) null, (String) null);
      }

      public static SelectItem ofRelatedFields(String name, String alias, ArrayList<FieldAlias> relatedFields) {
         return new SelectItem(SelectKind.RelatedFields, name, alias, relatedFields, (String) null);
      }

      public static SelectItem ofFormula(String fieldName, String alias, String function) {
         return new SelectItem(SelectKind.Formula, fieldName, alias, (ArrayList) null, function);
      }

      @Override
      public boolean equals(Object obj) {
         if (!(obj instanceof SelectItem)) {
            return false;
         } else {
            SelectItem item = (SelectItem) obj;
            if (this.kind != item.kind) {
               return false;
            } else {
               // BasicField compares name and alias. RelatedFields also compares the related lists
               // in order, element by element. Formula compares function and alias, and counts the
               // names as equal when both are null.
               switch (this.kind) {
                  case BasicField:
                     return this.name.equals(item.name) && this.alias.equals(item.alias);
                  case RelatedFields:
                     if (this.name.equals(item.name) && this.alias.equals(item.alias)) {
                        if (this.relatedFields.size() != item.relatedFields.size()) {
                           return false;
                        }

                        for (int i = 0; i < this.relatedFields.size(); ++i) {
                           if (!this.relatedFields.get(i).equals(item.relatedFields.get(i))) {
                              return false;
                           }
                        }

                        return true;
                     }

                     return false;
                  case Formula:
                     // A null name matches only another null name, which also keeps the name
                     // comparison below from running on null.
                     if (this.name == null && item.name != null) {
                        return false;
                     } else if (this.name != null && item.name == null) {
                        return false;
                     } else {
                        return this.function.equals(item.function) && this.alias.equals(item.alias)
                           && (this.name == null || this.name.equals(item.name));
                     }
                  default:
                     return false;
               }
            }
         }
      }

      @Override
      public String toString() {
         // Renders the item in query-like form: BasicField gives "Name AS Name", RelatedFields
         // gives "Manager{Name AS Name} AS Manager", and a Formula with no field gives "COUNT() AS
         // COUNT()".
         switch (this.kind) {
            case BasicField:
               return this.name + " AS " + this.alias;
            case RelatedFields:
               StringBuilder builder = new StringBuilder();
               builder.append(this.name).append("{");

               for (int i = 0; i < this.relatedFields.size(); ++i) {
                  if (i > 0) {
                     builder.append(", ");
                  }

                  builder.append(this.relatedFields.get(i).toString());
               }

               builder.append("} AS ").append(this.alias);
               return builder.toString();
            case Formula:
               if (this.name == null) {
                  return this.function + "() AS " + this.alias;
               } else {
                  if (this.function.equalsIgnoreCase("COUNT")) {
                     return this.function + "(DISTINCT " + this.name + ") AS " + this.alias;
                  }

                  // Other functions print their field in parentheses, for example "SUM(Hours) AS
                  // SUM(Hours)".
                  return this.function + "(" + this.name + ") AS " + this.alias;
               }
            default:
               return null;
         }
      }
   }
}
