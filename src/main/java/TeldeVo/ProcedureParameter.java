package TeldeVo;

/**
 * A parameter of a stored procedure as SHOW CREATE PROCEDURE writes it: its direction (1 in, 2 in
 * and out, 4 out), name, java.sql.Types code, length, precision and scale.
 */
interface ProcedureParameter
{
	int getDirection();

	String getName();

	/**
	 * A java.sql.Types code, not a type name.
	 */
	int getDataType();

	int getLength();

	int getPrecision();

	int getScale();
}
