package TeldeVo;

/**
 * Interface that is implemented when a callback for raw status events is
 * needed.
 */
public interface StatusListener2
{
   /**
    * Called with a status code and its accompanying text.
    *
    * @param status The status code.
    * @param statusContext The text accompanying the status.
    */
	public void onStatus( int status, String statusContext );
	
}
