/*
 * Builds a custom table schema from report parameters and hands it to the definition for import.
 * execute checks the required values and confirms that every parameter named in the request
 * template is declared in the Parameters list. It then fills the template with empty values and
 * confirms it still parses as XML through a test connection. The connection's catalog, a fixed
 * schema name and the endpoint go into a SoapSchemaTable, and the names go into settings before
 * importSchema runs. When WriteToFile is on, which is the default, the output file must resolve
 * inside the output directory.
 */
package TeldeVo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class CustomTableSchemaBuilder extends ColumnTypeChecks implements ColumnSource {

  @Override
  public String getDescription() {
    return "";
  }

  @Override
  public void execute(ReportDefinition ds) throws ReportException {
    initialize(ds, false);
    String name = ds.getParameter("TableName");
    String service = ds.getParameter("Service");
    String template = ds.getParameter("RequestTemplate");
    String paramList = ds.getParameter("Parameters");
    String repeatElement = ds.getParameter("RepeatElement");
    String colList = ds.getParameter("Columns");
    // A missing WriteToFile counts as true, so a file name is set unless the caller turns it off.
    boolean writeToFile = StringUtils.toBoolean(ds.getParameter("WriteToFile"), true);
    if (writeToFile) {
      String location = connection.getOutputDirectory();
      // The file is the output directory plus TableName.rsd; a name such as ../x resolves outside
      // the directory and is refused by the next check.
      String fileName = StringUtils.combinePath(location, name + ".rsd");
      if (!isInsideFolder(location, fileName)) {
        throw ErrorBuilder.error("Failed when creating schema. {0}", "The TableName must name a file inside the location folder");
      }
      settings.put("FileName", fileName);
    }
    // The name is checked only after the file path is built: an empty name gives just ".rsd",
    // which passes the folder check, and is refused here before any import.
    if (StringUtils.isNullOrEmpty(name)) {
      throw ErrorBuilder.error("Failed when creating schema. {0}", "A TableName is required");
    }
    if (StringUtils.isNullOrEmpty(service)) {
      throw ErrorBuilder.error("Failed when creating schema. {0}", "A service name is required");
    }
    if (StringUtils.isNullOrEmpty(template)) {
      throw ErrorBuilder.error("Failed when creating schema. {0}", "A request template is required");
    }
    if (StringUtils.isNullOrEmpty(repeatElement)) {
      throw ErrorBuilder.error("Failed when creating schema. {0}", "A repeat element is required");
    }
    if (StringUtils.isNullOrEmpty(colList)) {
      throw ErrorBuilder.error("Failed when creating schema. {0}", "At least one output column is required");
    }
    // Parameters is not among the required values; only the names the template references have to
    // be declared in it.
    ArrayList<ElementMapping> params = ElementMapping.parseParameterList(paramList);
    HashSet<String> paramNames = new HashSet<String>();
    for (ElementMapping param : params) {
      paramNames.add(param.name);
    }
    ArrayList<ElementMapping> cols = ElementMapping.parseElementMap(colList);
    // A column list that is non-empty text but parses to no entries is refused as well.
    if (cols.size() == 0) {
      throw ErrorBuilder.error("Failed when creating schema. {0}", "At least one output column is required");
    }
    ArrayList<TemplateParameter> tpList = TemplateParameter.parseParameters(template);
    for (TemplateParameter tp : tpList) {
      if (!paramNames.contains(tp.name)) {
        throw ErrorBuilder.error("Template references parameter [{0}] which is not present in the Parameters list", tp.name);
      }
    }
    // Each referenced parameter maps to an empty string, so every placeholder in the test copy of
    // the template is blanked.
    HashMap<String, String> paramValues = new HashMap<String, String>();
    for (TemplateParameter tp : tpList) {
      paramValues.put(tp.name, "");
    }
    StringBuilder baseTemplate = new StringBuilder();
    TemplateParameter.fillTemplate(template, tpList, paramValues, baseTemplate);
    // the template, with every parameter left empty, must still parse as XML
    try {
      ForwardingConnection testConnection = new ForwardingConnection();
      testConnection.setAutoCommit(true);
      testConnection.unescapeName("CacheContent=False");
      testConnection.setPath(baseTemplate.toString());
      testConnection.flushBuffer();
    }
    catch (Exception e) {
      // The error message quotes the template with its parameters blanked, not the raw text.
      throw SchemaException.wrap(e, ErrorBuilder.create("Template is not valid XML: {0}", baseTemplate.toString()).build());
    }
    String catalog = connection.getCatalog();
    // Every table built here goes under the fixed schema CustomTables in the connection's catalog.
    String schema = "CustomTables";
    TypeMapper source = connection.getEndpoint();
    SoapSchemaTable tbl = new SoapSchemaTable(catalog, schema, source, service, template,
             repeatElement, params, cols);
    settings.put("TableName", name);
    settings.put("SchemaName", schema);
    settings.put("CatalogName", catalog);
    settings.put("SimplifyNames", "false");
    definition.importSchema(tbl, settings);
  }

  /**
   * Both paths are made canonical so that . and .. parts are resolved, then the target's parents
   * are walked upward until one equals the base folder. An empty folder means the working
   * directory. A file equal to the folder itself is not accepted, because only parents are
   * compared, and any IOException counts as outside.
   */
  private static boolean isInsideFolder(String folder, String file) {
    try {
      File base = new File(StringUtils.isNullOrEmpty(folder) ? "." : folder).getCanonicalFile();
      File target = new File(file).getCanonicalFile();
      for (File f = target.getParentFile(); f != null; f = f.getParentFile()) {
        if (f.equals(base)) {
          return true;
        }
      }
      return false;
    } catch (IOException e) {
      return false;
    }
  }

}//#end
