/*
 * Marks SessionDefaultsBase as Registrable without adding any members.
 */
package TeldeVo;

public class SessionDefaults extends SessionDefaultsBase implements Registrable
{

}
