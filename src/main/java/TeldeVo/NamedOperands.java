package TeldeVo;

/**
 * Holds a name, a label and two message elements.
 */
public class NamedOperands
{
	public String name;
	public String label;
	public MessageElement leftOperand;
	public MessageElement rightOperand;	
}
