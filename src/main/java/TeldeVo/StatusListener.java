package TeldeVo;

/**
 * Receives status and error events.
 */
public interface StatusListener
{
  
  /**
   * <p>Informs of a status event.</p>
   * @param seqNum The sequence number.
   * @param status The status value.
   */
  void onStatus( long seqNum,
                      int status );
  
  /**
   * <p>Informs of an error event.</p>
   * 
   * @param code The error code.
   * @param message The error text.
   */
  void onError( int code, String message );

}
