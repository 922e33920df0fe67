/*
 * Collects the values given for a report's prompts, keyed by alias resolved through the prompt
 * descriptor, and turns them into a filter clause. Values arrive through addValue or addIdValues,
 * each alias at most once, and appendFilter must run after them because it checks required prompts
 * against what was recorded. Alongside the formatted values it keeps a flat list of alias and raw
 * value pairs for callers to read.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;

class PromptValues {
  private PromptMetadata descriptor;

  /**
   * Alias to formatted literal, the text appendFilter writes after each prompt name.
   */
  private HashMap<String, String> values = new HashMap<String, String>();

  /**
   * Alternates alias and raw value, two entries per recorded prompt.
   */
  private ArrayList<String> pairs = new ArrayList<String>();

  public PromptValues(PromptMetadata descriptor) {
    this.descriptor = descriptor;
  }

  public boolean hasPromptName(String promptAlias) throws ReportException {
    return (this.descriptor.hasPrompt(promptAlias) &&
        !StringUtils.isEmpty(this.descriptor.getAttribute(promptAlias, "other:PromptName")));
  }

  public boolean hasMultipleIdPrompt(String promptAlias) throws ReportException {
    return (this.descriptor.hasPrompt(promptAlias) &&
        StringUtils.equalsIgnoreCase(this.descriptor
        .getAttribute(promptAlias, "other:PromptType"), "multipleid"));
  }

  public void appendFilter(StringBuilder filterBuilder) throws ReportException {
    String filterAlias = null;
    // filterAlias takes the first non-null FilterAlias attribute in prompt order; PromptOptional
    // defaults to true, so only prompts marked otherwise must have a recorded value.
    for (int i = 0; i < this.descriptor.getPromptCount(); i++) {
      if (filterAlias == null)
        filterAlias = this.descriptor.getAttributeAt(i, "other:FilterAlias");
      if (!StringUtils.toBoolean(this.descriptor.getAttributeAt(i, "other:PromptOptional"), true)) {
        String alias = this.descriptor.getAliasAt(i);
        if (!this.values.containsKey(alias))
          throw ErrorBuilder.missingError("Prompt [{0}] is required, but no valid value was found in the query.", new Object[] { alias }); 
      } 
    } 
    if (filterAlias == null && this.values.size() == 0)
      return; 
    int count = 0;
    filterBuilder.append("(");
    if (filterAlias != null) {
      count++;
      filterBuilder.append("dataSourceFilter=").append(filterAlias);
    } 
    // Entries follow alias sort order but print the prompt name, e.g. filter alias F and values
    // a=1, b=2 with names A and B give (dataSourceFilter=F,A=1,B=2).
    for (String alias : StringUtils.sortedKeys(this.values)) {
      if (count > 0)
        filterBuilder.append(","); 
      count++;
      String value = this.values.get(alias);
      filterBuilder.append(this.descriptor.getAttribute(alias, "other:PromptName")).append("=").append(value);
    } 
    if (count > 0)
      filterBuilder.append(")"); 
  }

  public void addValue(String promptName, String value) throws ReportException {
    String alias = this.descriptor.resolveAlias(promptName);
    if (this.values.containsKey(alias))
      throw ErrorBuilder.queryError("Prompt [{0}] has already been given a value in this query.", new Object[] { alias }); 
    this.descriptor.getAttribute(alias, "other:PromptType");
    // An empty value records nothing, so a required prompt given only an empty value still fails
    // in appendFilter.
    if (StringUtils.isEmpty(value))
      return; 
    int dataType = this.descriptor.getDataType(alias);
    this.pairs.add(alias);
    this.pairs.add(WqlQueryBuilder.formatRawValue(value, dataType));
    this.values.put(alias, WqlQueryBuilder.formatLiteral(value, dataType));
  }

  public void addIdValues(String promptName, IdPromptValues values) throws ReportException {
    String alias = this.descriptor.resolveAlias(promptName);
    if (this.values.containsKey(alias))
      throw ErrorBuilder.queryError("Prompt [{0}] has already been given a value in this query.", new Object[] { alias }); 
    String type = this.descriptor.getAttribute(alias, "other:PromptType");
    if (!StringUtils.equalsIgnoreCase(type, "multipleid"))
      throw ErrorBuilder.queryError("Prompt [{0}] does not support the {1} operator.", new Object[] { alias, "IN" }); 
    int counter = 0;
    StringBuilder helper = new StringBuilder();
    // Null, NULL-typed and empty ids are skipped; only the first valid id goes into pairs, while
    // values gets a single id bare or several in parentheses, e.g. a and b give (a,b).
    for (Expression value : values.getItems()) {
      ValueHolder id = value.getValue();
      if (id != null && id.getType() != ValueType.NULL) {
        String idString = id.asString("");
        if (!StringUtils.isEmpty(idString)) {
          if (idString.contains(","))
            throw ErrorBuilder.queryError("Prompt [{0}] requires an ID value, but [{1}] is not a valid Workday ID.", new Object[] { alias, idString }); 
          if (counter == 0) {
            this.pairs.add(alias);
            this.pairs.add(idString);
          } else {
            helper.append(",");
          } 
          helper.append(idString);
          counter++;
        } 
      } 
    } 
    if (counter == 0)
      throw ErrorBuilder.queryError("Could not find any valid ID values in prompt [{0}] list.", new Object[] { alias }); 
    String finalValue;
    if (counter == 1) {
      finalValue = helper.toString();
    } else {
      finalValue = "(" + helper.toString() + ")";
    } 
    this.values.put(alias, finalValue);
  }

  /**
   * Returns the live list, not a copy, so later add calls show through.
   */
  public ArrayList<String> getPairs() {
    return this.pairs;
  }
}
