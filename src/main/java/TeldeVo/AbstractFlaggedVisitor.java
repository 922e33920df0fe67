/*
 * Gives report-definition visitors empty report and column hooks, an a() that always returns true,
 * and b() and c() that return two flags fixed at construction. Subclasses override only the
 * callbacks they need.
 */
package TeldeVo;

public abstract class AbstractFlaggedVisitor implements ReportDefinitionVisitor {
    private boolean useGroupBy;
    private boolean useFlattenedValues;

    public AbstractFlaggedVisitor() {
        this(false, false);
    }

    /**
     * The second argument sets useFlattenedValues. The no-argument constructor leaves both flags
     * false.
     */
    public AbstractFlaggedVisitor(boolean aUseGroupBy, boolean aUsePivotedValues) {
        this.useGroupBy = false;
        this.useFlattenedValues = false;
        this.useGroupBy = aUseGroupBy;
        this.useFlattenedValues = aUsePivotedValues;
    }

    @Override
    public void b(ReportDefinition report) throws ReportException {
    }

    @Override
    public void a(ReportDefinition report) throws ReportException {
    }

    @Override
    public void b(ColumnDefinition column) throws ReportException {
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return this.useGroupBy;
    }

    @Override
    public boolean c() {
        return this.useFlattenedValues;
    }
}
