/*
 * Connection that checks split-table and metadata-filter settings and offers URL and table-name
 * helpers. setUpConnection rejects UseSplitTables together with a non-empty MetadataFilters.
 * parseMetadataFilterFlags turns the comma-separated filter names into a bit mask.
 * stripIndexSuffix and appendIndexSuffix map between a base table name and its numbered split
 * name.
 */
package TeldeVo;

public class MetadataFilterConnection extends BaseTable {
  @Override
  protected void setUpConnection(boolean b) throws ReportException {
    super.setUpConnection(b);
    String useSplitTables = settings.getProperty("UseSplitTables");
    String metadataFilters = settings.getProperty("MetadataFilters");
    if (StringUtils.toBoolean(useSplitTables, false) && !StringUtils.isNullOrEmpty(metadataFilters))
      throw ErrorBuilder.configurationError(
          "Cannot enable UseSplitTables and apply MetadataFilters on the same connection.");
  }

  protected int parseMetadataFilterFlags() throws ReportException {
    String metadataFilters = settings.getProperty("MetadataFilters");
    if (StringUtils.isNullOrEmpty(metadataFilters)) {
      return 0;
    }

    // Names are lower-cased and trimmed before matching, so "Calculated, undefined" gives 1 | 4 =
    // 5.
    int filterFlags = 0;
    String[] flagNames = StringUtils.split(metadataFilters, ",");
    for (String flagName : flagNames) {
      flagName = flagName.toLowerCase().trim();
      if (flagName.equals("calculated")) {
        filterFlags |= 1;
      } else if (flagName.equals("multiinstance")) {
        filterFlags |= 2;
      } else if (flagName.equals("undefined")) {
        filterFlags |= 4;
      } else {
        throw ErrorBuilder.configurationError("Cannot enable UseSplitTables and apply MetadataFilters on the same connection.");
      }
    }
    return filterFlags;
  }

  protected String stripIndexSuffix(String tableName) {
    try {
      if (!ConnectionSettings.useSplitTables(connection)) {
        return tableName;
      }
    } catch (Exception e) {
      return tableName;
    }

    int index = tableName.lastIndexOf('_');
    if (index == -1) {
      return tableName;
    }

    // Everything from the last underscore onward is dropped, so "Workers_2" becomes "Workers"; a
    // name with no underscore is kept.
    return tableName.substring(0, index);
  }

  protected String appendIndexSuffix(String tableName, int index) {
    // The suffix is one-based, so index 0 gives "Workers_1".
    return tableName + "_" + (index + 1);
  }

  protected String buildRootUrl() {
    return baseUrl + "/ccx/api/wql/v1/" + tenant;
  }

  public static String appendOffsetParam(String url, int offset) {
    // An offset of 0 leaves the URL unchanged. Otherwise "&offset=" is appended, so the URL must
    // already carry a query string.
    return offset == 0
    ? url
            : url + "&offset=" + offset;
  }

  /**
   * Returns the 32 hex characters that follow "/ " at the end of the input,
   * or null if the input does not end that way.
   */
  public static String extractTrailingGuid(String input) {
    if (StringUtils.isNullOrEmpty(input)) {
      return null;
    }

    int index = input.lastIndexOf('/');
    if (index == -1) {
      return null;
    }

    index++;
    if (index == input.length() || input.charAt(index) != ' ') {
      return null;
    }

    index++;
    // Exactly 32 characters must follow the slash and space, and the loop below checks that each
    // one is a hex digit.
    if (input.length() - index != 32) {
      return null;
    }

    for (int i = index; i < input.length(); i++) {
      if (!StringUtils.isHexDigit(input.charAt(i))) {
        return null;
      }
    }

    return input.substring(index);
  }
}
