/*
 * Runs the inherited report execution with the login handler that AzureAdOAuthLogin creates.
 */
package TeldeVo;

class ReportViewCommand extends AccessTokenOperation
{
  @Override
  public void execute(ReportDefinition report) throws ReportException
  {
    execute(report, AzureAdOAuthLogin.createLoginHandler());
  }
}
