/*
 * Callback that receives text messages, each with an integer severity.
 */
package TeldeVo;

public interface MessageListener
{
    public void onMessage(int severity, String text);

}
