package TeldeVo;

/**
 * One input parameter of a procedure as ProcedureMetadata keeps it: its name, the values it may
 * take (a comma-separated list, or null), its default, description, whether it must be given, its
 * data type name, and whether it takes a stream.
 */
class ProcedureParam
{
	/**
	 * Every field starts as null or false; nothing in this class checks them.
	 */
	String name;
	String values;
	String defaultValue;
	String description;
	boolean required;
	String dataType;
	boolean supportsStreams;
}
