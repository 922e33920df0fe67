package TeldeVo;

/**
 * The error a scalar function raises for arguments it cannot work with.
 */
public class FunctionException extends WorkdayException
{
	public FunctionException(String message)
	{
		// The error is reported under the data source service type, not SQL.
		super(new ServiceException(ServiceType.DATA_SOURCE, message));
	}
}
