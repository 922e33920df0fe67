package TeldeVo;

public class PagedJsonResponseParser extends JsonResponseParserBase {
    private String totalText;

    private int dataCount;

    private String idPath;

    private String idFieldPath;

    public PagedJsonResponseParser(ReportDefinition reportDefinition) throws ReportException {
        super(reportDefinition);
    }

    public int getTotal() throws ReportException {
        return StringUtils.parseInt(this.totalText, -1);
    }

    public int getDataCount() {
        return this.dataCount;
    }

    public void setIdPath(String path) {
        if (!StringUtils.isNullOrEmpty(path)) {
            this.idPath = resolvePath(path, false);
            this.idFieldPath = this.idPath + "/" + "id";
        }
    }

    @Override
    public void onToken(String token) {
        if (this.pathTracker.isAt("/json/total") && !StringUtils.isNullOrEmpty(this.currentValue))
            this.totalText = this.currentValue;
        if (token.equals("}") && this.pathTracker.isAt("/json/data"))
            this.dataCount++;
        if (this.idPath != null && this.pathTracker.isAt(this.idPath))
            try {
                startRecord();
                this.recordWriter.setKeyPath(this.idFieldPath);
            } catch (Exception exception) {}
        super.onToken(token);
    }
}
