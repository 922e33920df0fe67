package TeldeVo;

/**
 * Told when a session variable changes value.
 */
public interface VariableListener
{
	void variableChanged(String name, String value);
}
