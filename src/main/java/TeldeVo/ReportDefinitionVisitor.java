package TeldeVo;

/**
 * Visits a report and its columns; a(), b() and c() are the visitor's flags (AbstractFlaggedVisitor:
 * whether it visits, groups and uses flattened values).
 */
public interface ReportDefinitionVisitor
{
	void b(ReportDefinition report) throws ReportException;

	void a(ReportDefinition report) throws ReportException;

	void b(ColumnDefinition column) throws ReportException;

	boolean a();

	boolean b();

	boolean c();
}
