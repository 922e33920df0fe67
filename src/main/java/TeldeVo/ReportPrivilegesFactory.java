package TeldeVo;

/**
 * An operation on a report in its context (DelegatingHandler runs it).
 */
public interface ReportPrivilegesFactory<T>
{
	T apply(ReportDefinition report, Object context) throws ReportException;
}
