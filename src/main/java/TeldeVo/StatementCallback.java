/*
 * Callback that runs one statement node against a data source provider and a parameter scope.
 */
package TeldeVo;

public interface StatementCallback {
	void apply(QueryNode statement, DataSourceProvider dataSourceProvider, RewriteScope parmScope) throws Exception;
}
