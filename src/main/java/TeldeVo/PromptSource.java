/*
 * Recognises a pair of prompt columns that together bound a last-modified time and turns
 * comparisons on that column into date bounds. b(String) parses start=end prompt pairs, a(List,
 * ColumnDefinition) finds one pair among a table's columns and describes a read-only pseudo column
 * for it, a(PromptMetadata) finds a criteria column by those same attributes and resolves both
 * prompts, and a(ComparisonNode) folds each comparison into the tightest lower and upper bound,
 * read back through e(), f() and g().
 */
package TeldeVo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromptSource {
  private ChannelLogger logger = DefaultLoggers.b();

  /**
   * Date format spec and flag passed unchanged to DateFormatter.parse for each compared value.
   */
  private String columnSpec;
  private boolean enabled;

  private ColumnDefinition2 minPrompt;
  private ColumnDefinition2 maxPrompt;
  private ColumnDefinition2 lastModifiedPrompt;

  /**
   * Maps a lower-cased start prompt name to the end prompt name as written in the spec; while null
   * or empty, a(List, ColumnDefinition) returns false.
   */
  private HashMap<String, String> columnMappings;

  private DateFormatter lowerBound;
  private DateFormatter upperBound;
  private DateFormatter upperBoundAlt;

  public void a(ChannelLogger customLogger) {
    logger = (customLogger != null ? customLogger : DefaultLoggers.b());
  }

  public void a(String columnSpec) {
    this.columnSpec = columnSpec;
  }

  public void a(boolean value) {
    enabled = value;
  }

  public void a(PromptMetadata metadata) {
    //find criteria column
    for (ColumnDefinition2 candidate : metadata.getColumns()) {
      if ("lastmodified".equals(candidate.getAttribute("other:iscriteria"))) {
        lastModifiedPrompt = candidate;
        break;
      }
    }

    // Without a criteria column the prompts are not resolved, and a(ComparisonNode) reports
    // NotRelevant while lastModifiedPrompt is null.
    if (lastModifiedPrompt == null) return;

    try {
      minPrompt = metadata.a(lastModifiedPrompt.getAttribute("other:lastmodifiedminprompt"));
      maxPrompt = metadata.a(lastModifiedPrompt.getAttribute("other:lastmodifiedmaxprompt"));
    } catch (ReportException ex) {
      // Both prompts are cleared together, so failing to find either one stops bounds from being
      // pushed.
      minPrompt = null;
      maxPrompt = null;
    }
  }

  public ColumnDefinition2 a() {
    return minPrompt;
  }

  public ColumnDefinition2 b() {
    return maxPrompt;
  }

  public ColumnDefinition2 c() {
    return lastModifiedPrompt;
  }

  public void b(String columnSpec) throws ReportException {
    // The map is replaced on each call, so an earlier spec never mixes with a new one; a blank
    // spec or none leaves it empty.
    columnMappings = new HashMap<String, String>();

    if (StringUtils.isBlank(columnSpec) || columnSpec.equalsIgnoreCase("none"))
      return;

    String[] mappings = StringUtils.split(columnSpec, ',');
    for (String mapping : mappings) {
      // Only the first '=' splits the pair, so a later '=' stays in the end name. For example,
      // From_Prompt=To_Prompt maps from_prompt to To_Prompt.
      int idx = mapping.indexOf('=');
      if (idx == -1) {
        throw ErrorBuilder.configurationError("Invalid SOAPLastModifiedColumns value: {0}", "Mapping [" + mapping + "] has no '='");
      }

      String startColumn = mapping.substring(0, idx);
      if (!startColumn.toLowerCase().endsWith("_prompt")) {
        throw ErrorBuilder.configurationError("Invalid SOAPLastModifiedColumns value: {0}", "Mapping [" + mapping + "] start column must be a '_Prompt'");
      }

      // The key is stored after StringUtils.E, and lookups use StringUtils.G on column names, so the
      // two must produce matching keys.
      startColumn = StringUtils.toLower(startColumn);

      String endColumn = mapping.substring(idx + 1);
      if (!endColumn.toLowerCase().endsWith("_prompt")) {
        throw ErrorBuilder.configurationError("Invalid SOAPLastModifiedColumns value: {0}", "Mapping [" + mapping + "] end column must be a '_Prompt'");
      }

      // Duplicates are found after lower-casing, so From_Prompt and FROM_PROMPT clash; end names
      // are not checked for repeats.
      if (columnMappings.containsKey(startColumn)) {
        throw ErrorBuilder.configurationError("Invalid SOAPLastModifiedColumns value: {0}", "Duplicate mapping for [" + mapping.substring(0, idx) + "]");
      }

      columnMappings.put(startColumn, endColumn);
    }
  }

  public boolean a(List<ColumnDefinition> columns, ColumnDefinition matchingColumn) throws ReportException {
    // Returns true only when exactly one start/end pairing is found among the columns;
    // matchingColumn is filled only on that path and untouched on every false return.
    if (columnMappings == null || columnMappings.size() == 0) {
      return false;
    }

    if (columns.size() == 0) return false;

    //Check to see if columns for this object match the mappings
    String schema = columns.get(0).get("BaseSchemaName");
    String tableName = columns.get(0).get("TableName");
    String fullTableName = (StringUtils.isBlank(schema) ? "" : schema + ".") + tableName;

    //Find columns from current object/table where column name matches first part of pair
    ArrayList<String> possibleMatches = new ArrayList<String>();
    for (ColumnDefinition column : columns) {
      // Lower-cased with the same StringUtils.toLower used for the map keys, so the keys and
      // column names compare alike.
      String columnName = StringUtils.toLower(column.get("ColumnName"));
      if (!columnMappings.containsKey(columnName)) continue;
      possibleMatches.add(columnName);
    }
    if (possibleMatches.size() == 0) return false;

    //We need to know which one is this first column before setting matchingColumn
    String firstColumn = null;
    String secondColumn = null;
    String dataType = null;

    // Each column is compared case-insensitively with the end name of every candidate start; a
    // second hit, even for the same start, makes the pairing ambiguous, and nothing is created.
    for (ColumnDefinition column : columns)   //iterate over all columns
    {
      String columnName = column.get("ColumnName");
      for (String possibleMatch : possibleMatches) {
        String endColumn = columnMappings.get(possibleMatch);
        if (!columnName.equalsIgnoreCase(endColumn)) continue;

        if (firstColumn != null) {
          logger.log(2, LogLevel.E, "Unable to create LastModified mapping for table {0}", fullTableName);
          logger.log(2, LogLevel.E, "First possible pairing is {0} and {1}", firstColumn, secondColumn);
          logger.log(2, LogLevel.E, "Second possible pairing is {0} and {1}", possibleMatch, columnName);
          return false;
        }
        // The data type comes from the end column, while secondColumn keeps the spelling from the
        // mapping rather than the column's.
        dataType = column.get("DataTypeName");
        firstColumn = possibleMatch;
        secondColumn = endColumn;
      }
    }

    //otherwise, return true: these columns refer to this field
    if (firstColumn == null || secondColumn == null) return false;

    matchingColumn.set("BaseCatalogName", columns.get(0).get("BaseCatalogName"));
    matchingColumn.set("BaseSchemaName", columns.get(0).get("BaseSchemaName"));
    matchingColumn.set("TableName", columns.get(0).get("TableName"));
    matchingColumn.set("DataTypeName", dataType);
    // The min and max prompt attributes set below are the ones a(PromptMetadata) reads to resolve
    // the prompts; firstColumn is the lower-cased key.
    matchingColumn.set("ColumnName", "LastModified_Pseudo");
    matchingColumn.set("IsReadOnly", "true");
    matchingColumn.set("Description", "Combined last modified input controlling " + firstColumn + " and " + secondColumn);
    matchingColumn.set("other:iscriteria", "lastmodified");
    matchingColumn.set("other:lastmodifiedminprompt", firstColumn);
    matchingColumn.set("other:lastmodifiedmaxprompt", secondColumn);
    matchingColumn.set("other:IsTimeCheckColumn", "true");
    matchingColumn.set("other:CanOrderTimeCheckColumn", "false");

    return true;
  }

  /**
   * upperBoundAlt is not cleared here; it is replaced only together with upperBound.
   */
  public void d() {
    this.lowerBound = null;
    this.upperBound = null;
  }

  /**
   * Classifies one comparison and, when Pushable, narrows the stored bounds. Strict bounds are
   * kept as given and inclusive ones widened by one unit, so lowerBound and upperBound are
   * exclusive while upperBoundAlt is the inclusive upper limit. For example, col < D stores
   * upperBound D and upperBoundAlt D minus one unit, and col <= D stores D plus one unit and D.
   */
  public Pushability a(ComparisonNode comparison) {
    if (lastModifiedPrompt == null || minPrompt == null || maxPrompt == null)
      return Pushability.NotRelevant;

    boolean swappedOperands = false;

    //our operands could be of any order
    ColumnRef columnNode;
    ValueNode valueNode;

    if (comparison.e() instanceof ColumnRef &&
        comparison.f() instanceof ValueNode) {
      columnNode = (ColumnRef) comparison.e();
      valueNode = (ValueNode) comparison.f();
    } else if (comparison.e() instanceof ValueNode &&
        comparison.f() instanceof ColumnRef) {
      columnNode = (ColumnRef) comparison.f();
      valueNode = (ValueNode) comparison.e();
      swappedOperands = true;
    } else {
      return Pushability.NotRelevant;
    }

    if (!StringUtils.equalsIgnoreCase(lastModifiedPrompt.getName(), columnNode.c()))
      return Pushability.NotRelevant;

    // Only >, >=, < and <= can become bounds; any other operator on the column gives NotPushable.
    boolean isLowerBound = comparison.k() == ComparisonOperator.BIGGER || comparison.k() == ComparisonOperator.BIGGER_EQUAL;
    boolean isUpperBound = comparison.k() == ComparisonOperator.SMALLER || comparison.k() == ComparisonOperator.SMALLER_EQUAL;
    boolean isExact = comparison.k() == ComparisonOperator.BIGGER_EQUAL || comparison.k() == ComparisonOperator.SMALLER_EQUAL;

    if (!isLowerBound && !isUpperBound)
      return Pushability.NotPushable;

    //get the value from the valueNode
    ValueHolder value = valueNode.b();
    if (value == null || value.c() == ValueType.NULL)
      return Pushability.NotPushable;

    //convert the node value into a date formatter
    DateFormatter boundDate;
    DateFormatter altBoundDate = null;
    try {
      // A parse failure makes the comparison NotPushable and leaves the bounds unchanged.
      String dateText = value.a((String) null);
      boundDate = DateFormatter.parse(dateText, columnSpec, enabled);
      if (isUpperBound != swappedOperands)
        altBoundDate = (DateFormatter) boundDate.clone();
    } catch (ReportException ex) {
      return Pushability.NotPushable;
    }

    // Swapped operands flip the direction: for example, 5 < col is a lower bound. The flip happens
    // after parsing, so the clone test above already accounts for the flip.
    if (swappedOperands) {
      isLowerBound = !isLowerBound;
      isUpperBound = !isUpperBound;
    }

    int dateType = lastModifiedPrompt.getDataType();
    // Exact bounds move one unit outward: a day for DATE, otherwise a second. For example, col
    // >= D becomes col > D-1.
    if (isExact) {
      int direction = isLowerBound ? -1 : 1;
      if (dateType == Types.DATE)
        boundDate.b(direction);
      else
        boundDate.addSeconds(direction);
    } else {
      if (altBoundDate != null) {
        if (dateType == Types.DATE)
          altBoundDate.b(-1);
        else
          altBoundDate.addSeconds(-1);
      }
    }

    if (isLowerBound) {
      // The tighter bound wins: the later lower bound, or the earlier upper bound with its alt
      // value; an equal bound keeps the one already stored.
      if (lowerBound == null || boundDate.compareTo(lowerBound) == 1)
        lowerBound = boundDate;
    } else if (isUpperBound) {
      if (upperBound == null || boundDate.compareTo(upperBound) == -1) {
        upperBound = boundDate;
        upperBoundAlt = altBoundDate;
      }
    }

    return Pushability.Pushable;
  }

  /**
   * NotRelevant: the comparison is not on the last-modified column or the prompts are missing;
   * NotPushable: it is, but cannot become a bound; Pushable: it was folded into the bounds.
   */
  public enum Pushability {
    NotRelevant,
    NotPushable,
    Pushable
  }

  public DateFormatter e() {
    return lowerBound;
  }

  public DateFormatter f() {
    return upperBound;
  }

  public DateFormatter g() {
    return upperBoundAlt;
  }

}
