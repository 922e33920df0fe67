/*
 * Describes one procedure and its input parameters. fromMetadata builds it from metadata rows, and
 * callers then query it by parameter index. Every indexed getter returns null or false for an
 * index outside 0 to count minus one instead of throwing. Options are stored as one
 * comma-separated string and are split only when asked for. humanize turns camel-case names into
 * spaced labels for getParamLabel and toString.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;

class ProcedureMetadata {
   private String procedureName;
   private String procedureDescription;
   /**
    * Kept in insertion order, which defines the indexes the getters accept.
    */
   private ArrayList<ProcedureParam> params;

   public ProcedureMetadata(String name, String description) {
      this.params = new ArrayList<>();
      this.procedureName = name;
      this.procedureDescription = description;
   }

   public String getProcedureName() {
      return this.procedureName;
   }

   public String getProcedureDescription() {
      return this.procedureDescription;
   }

   public int getParamCount() {
      return this.params.size();
   }

   public String getParamName(int index) {
      return index > -1 && index < this.params.size() ? this.params.get(index).name : null;
   }

   public String getParamLabel(int index) {
      // For example, a parameter named StartDate gets the label "Start Date".
      return index > -1 && index < this.params.size() ? humanize(this.params.get(index).name) : null;
   }

   public String[] getParamOptions(int index) {
      if (index > -1 && index < this.params.size()) {
         String options = this.params.get(index).values;
         if (options != null) {
            // Each piece is trimmed, so "A, B ,C" gives A, B and C; a null options string returns
            // null rather than an empty array.
            String[] parts = options.split(",");
            ArrayList<String> options2 = new ArrayList<>();
            String[] items = parts;
            int count = parts.length;

            for (int position = 0; position < count; ++position) {
               String option = items[position];
               options2.add(option.trim());
            }

            return options2.toArray(new String[0]);
         }
      }

      return null;
   }

   public String getParamDefault(int index) {
      return index > -1 && index < this.params.size() ? this.params.get(index).defaultValue : null;
   }

   public String getParamDescription(int index) {
      return index > -1 && index < this.params.size() ? this.params.get(index).description : null;
   }

   public boolean isParamRequired(int index) {
      return index > -1 && index < this.params.size() ? this.params.get(index).required : false;
   }

   public boolean supportsStreams(int index) {
      return index > -1 && index < this.params.size() ? this.params.get(index).supportsStreams : false;
   }

   public String getParamDataType(int index) {
      return index > -1 && index < this.params.size() ? this.params.get(index).dataType : null;
   }

   @Override
   public String toString() {
      return humanize(this.procedureName);
   }

   public void addParam(String name, String options, String defaultValue, String description,
                        boolean required, String dataType, boolean supportsStreams) {
      ProcedureParam entry = new ProcedureParam();
      entry.name = name;
      entry.values = options;
      entry.defaultValue = defaultValue;
      entry.description = description;
      entry.required = required;
      entry.dataType = dataType;
      entry.supportsStreams = supportsStreams;
      this.params.add(entry);
   }

   /**
    * Null or empty input gives null. The procedure name and description come only from the first
    * row. Every row needs non-null IsRequired, SupportsStreams and Direction values, because
    * unboxing a missing one throws NullPointerException, and it also needs a non-null ColumnName.
    */
   public static ProcedureMetadata fromMetadata(HashMap<String, Object>[] metadataTable) {
      if (metadataTable != null && metadataTable.length != 0) {
         ProcedureMetadata result = null;
         HashMap[] rows = metadataTable;
         int count = metadataTable.length;

         for (int position = 0; position < count; ++position) {
            HashMap currentRow = rows[position];
            String catalogName = (String) currentRow.get("CatalogName");
            String schemaName = (String) currentRow.get("SchemaName");
            String procName = (String) currentRow.get("ProcedureName");
            if (result == null) {
               result = new ProcedureMetadata(procName, (String) currentRow.get("ProcedureDescription"));
            }

            String paramName = (String) currentRow.get("ColumnName");
            String defaultValue = (String) currentRow.get("Default");
            String values = (String) currentRow.get("Values");
            boolean required = (Boolean) currentRow.get("IsRequired");
            String description = (String) currentRow.get("Description");
            String dataType = (String) currentRow.get("DataTypeName");
            boolean supportsStreams = (Boolean) currentRow.get("SupportsStreams");
            int direction = (Integer) currentRow.get("Direction");
            // Only rows with Direction 1 become parameters, and a row named iterator@key, in any
            // case, is skipped.
            if (!paramName.equalsIgnoreCase("iterator@key") && direction == 1) {
               result.addParam(paramName, values, defaultValue, description, required, dataType, supportsStreams);
            }
         }

         // Non-null whenever there is at least one row, even if no row passed the filter; in that
         // case the result has zero parameters.
         return result;
      } else {
         return null;
      }
   }

   // Inserts a space before each capital letter followed by a lowercase one
   public static String humanize(String source) {
      // Null or empty input yields null rather than an empty string.
      if (source != null && !source.isEmpty()) {
         StringBuilder builder = new StringBuilder();

         for (int i = 0; i < source.length(); ++i) {
            char current = source.charAt(i);
            boolean upperCurrent = Character.isUpperCase(current);
            boolean lowerNext = false;
            // The last character has no successor, so it never gets a space before it.
            if (i < source.length() - 1) {
               lowerNext = Character.isLowerCase(source.charAt(i + 1));
            }

            if (upperCurrent && lowerNext) {
               builder.append(" ");
            }

            builder.append(current);
         }

         // trim removes the space added when the first character starts a word. For example
         // "StartDate" builds " Start Date" and returns "Start Date"; "XMLParser" becomes "XML
         // Parser"; "ID" stays unchanged because no capital is followed by a lowercase letter.
         return builder.toString().trim();
      } else {
         return null;
      }
   }
}
