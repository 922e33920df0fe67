package TeldeVo;

class ReportViewCommand extends ccf
{
  @Override
  public void a(ReportDefinition report) throws ReportException
  {
    // Delegates with a login handler from AzureAdOAuthLogin.createLoginHandler().
    a(report, AzureAdOAuthLogin.createLoginHandler());
  }
}
