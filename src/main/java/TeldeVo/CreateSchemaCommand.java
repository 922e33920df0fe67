package TeldeVo;

import java.util.List;

/**
 * Represents a CREATE SCHEMA statement. 
 */
class CreateSchemaCommand extends StatementCommand
{
    @Override
    public List<String[]> run() throws Exception
    {
        // build request
        request = buildRequest(getExecutor(), new ResultMetadata(catalog, schema, null, null));        

        // send request
        List<String[]> origin = getExecutor().execute(request, parameters, options);

        // reset schema cache if configured
        if (session.getBooleanOption(ConnectionOption.ResetSchemaCacheOnDDL, false))
        {
            try
            {
                resetSchemaCache();
            }
            catch (Exception e)
            {
                // errors while resetting the cache are only logged
                session.log(3, LogLevel.D,
                    "Resetting cache in CREATE SCHEMA statement is failed. Error: " + StringUtils.messageOf(e));
            }
        }

        return origin;
    }

    @Override
    public void afterRun() throws Exception
    {
        // The base step runs before the statement is logged.
        super.afterRun();
        
        if (statementLogging)
            logStatement(1, "CREATE SCHEMA");
    }
}
