package TeldeVo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class PagedJsonResponseParser extends JsonResponseParserBase {
    private String totalText;

    private int dataCount;

    private String idPath;

    public PagedJsonResponseParser(ReportDefinition reportDefinition) throws ReportException {
        super(reportDefinition);
    }

    /**
     * Gives -1 when no total was seen or the total is not a number.
     */
    public int getTotal() throws ReportException {
        return StringUtils.parseInt(this.totalText, -1);
    }

    public int getDataCount() {
        return this.dataCount;
    }

    /**
     * The path of the records that hold the rows (in an array of theirs): each row also gets the
     * values mapped from its own record, such as the record's id.
     */
    public void setIdPath(String path) {
        // A null or empty path keeps the previous path and wrap setting.
        if (!StringUtils.isNullOrEmpty(path)) {
            this.idPath = path;
            setWrapRoot(true);
        }
    }

    @Override
    protected void write(JsonNode document) throws ReportException {
        // A document without a total keeps the value from an earlier one.
        if (document.hasNonNull("total"))
            this.totalText = document.get("total").asText();
        // The count is 0 when there is no "data".
        this.dataCount = document.path("data").size();
        // The records of a collection are written one at a time, so that the rows of each carry
        // its own values.
        if (this.idPath == null || !this.idPath.startsWith("/json/data") || !document.path("data").isArray()) {
            super.write(document);
            return;
        }
        for (JsonNode record : document.get("data")) {
            // Each record is wrapped as {"data":[record]} so the base parser sees the same shape
            // as before.
            ObjectNode one = JsonNodeFactory.instance.objectNode();
            one.putArray("data").add(record);
            super.write(one);
        }
    }
}
