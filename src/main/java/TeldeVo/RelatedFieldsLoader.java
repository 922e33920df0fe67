/*
 * Fetches the related fields of one data-source field and collects them by alias. fetchFields puts
 * the request URL into the row and runs a JsonPostHandler with this object as its callback. Each
 * processRow call turns the current row's ID, alias and type into a FieldInfo in the map that
 * fetchFields returns.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

class RelatedFieldsLoader implements CountCallback {
   private HashMap<String, FieldInfo> results;

   public HashMap<String, FieldInfo> fetchFields(ReportDefinition definition, ColumnDefinition row, String baseUrl, String dataSourceName, String targetFieldAlias) throws ReportException {
      // A new map per call, so each returned map holds only that fetch's rows.
      this.results = new HashMap<>();
      ArrayList relatedFieldsPath = new ArrayList();
      relatedFieldsPath.add("/relatedFields");
      Hashtable fieldsMap = new Hashtable();
      // Maps JSON paths under /relatedFields to the row columns that processRow reads.
      fieldsMap.put("/relatedFields/id", "ID");
      fieldsMap.put("/relatedFields/alias", "alias");
      fieldsMap.put("/relatedFields/type", "type");
      String fullUrl = baseUrl + "/dataSources/" + StringUtils.urlEncode(dataSourceName) + "/fields/" + StringUtils.urlEncode(targetFieldAlias);
      row.put("URL", fullUrl);
      JsonPostHandler handler = new JsonPostHandler(definition, row, this);
      handler.configureWriter(relatedFieldsPath, fieldsMap, 1);

      try {
         handler.execute();
      } catch (Exception e) {
         throw ExceptionTranslator.translate(e);
      }

      definition.getRow().remove("*");
      return this.results;
   }

   @Override
   public void processRow(ReportDefinition definition) throws ReportException {
      ColumnDefinition row = definition.getRow();
      WorkdayErrorParser.checkForError(row);

      String id = row.get("ID");
      String alias = row.get("alias");
      String type = row.get("type");
      FieldInfo field = new FieldInfo(id, alias, type);
      // Keyed by alias, so a later row with the same alias replaces the earlier FieldInfo.
      this.results.put(alias, field);
   }
}
