/*
 * Reads report metadata returned as JSON and records, for each WQL alias, whether the field has no
 * built-in prompts and no calculated-field function. execute maps three paths under /data to the
 * columns prompts, calculation and alias, then runs a JsonPostHandler with this object as the
 * callback. prepareRow writes each request's URL and wrapped post data, and processRow raises any
 * metadata error in the response before parsing it. handleRow stores the resulting flag in
 * promptFlags.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

class PromptCalculationHandler implements CountCallback, SplitCallback {

  public HashMap<String, Boolean> promptFlags = new HashMap<String, Boolean>();

  public void writeUrlAndData(ColumnDefinition def,
                              UrlPostData data) throws ReportException {
    def.setValue("URL", data.url);
    def.setValue("PostData", WqlQueryBuilder.wrapQuery(data.postData));
  }

  public void readAlias(ColumnDefinition def,
                        UrlPostData data)
        throws ReportException {
    String alias = def.getValue("alias");
    // An alias with neither prompts nor a calculation maps to true, while one with two prompts
    // maps to false; a repeated alias keeps the last value.
    boolean isSimple = def.getCount("prompts") == 0 && def.getCount("calculation") == 0;
    promptFlags.put(alias, isSimple);
  }

  @Override
  public void execute(ReportDefinition tbl,
                      ColumnDefinition def)
      throws ReportException {
    ArrayList<String> rootPaths = new ArrayList<String>();
    rootPaths.add("/data");
    Hashtable<String, String> mapping = new Hashtable<String, String>();
    mapping.put("/data/built_InPrompts/id", "prompts");
    mapping.put("/data/calculatedFieldFunction/id", "calculation");
    mapping.put("/data/WQLAlias", "alias");
    JsonPostHandler reader = new JsonPostHandler(tbl, def, this);
    reader.configureWriter(rootPaths, mapping, 2);
    try {
      reader.execute();
    } catch(Exception e) {
      // Any failure from the handler is rethrown as a schema exception that is marked not to be
      // logged.
      throw SchemaException.from((Throwable)e).setLoggable(false);
    }
  }

  @Override
  public void processRow(
        ReportDefinition targetSchema) throws ReportException {
    WorkdayException error = WorkdayErrorParser.parseError(targetSchema.getResponse(), ServiceType.METADATA);
    if(error != null) {
      // Metadata errors are also marked not loggable before they are thrown.
      throw error.setLoggable(false);
    }
    targetSchema.parseResponse();
  }

    @Override
    public void prepareRow(ColumnDefinition def, Object data) throws ReportException {
        // data must be a UrlPostData; any other object fails the cast.
        writeUrlAndData(def, (UrlPostData)data);
    }

    @Override
    public void handleRow(ColumnDefinition def, Object data) throws ReportException {
        readAlias(def, (UrlPostData)data);
    }
}
