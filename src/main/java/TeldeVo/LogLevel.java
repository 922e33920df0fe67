package TeldeVo;

/**
 * The modules a log line belongs to; LogModules names the ones that are written.
 */
public enum LogLevel
{
	/**
	 * WARN and WARNING, and E and D, are distinct modules, each named on its own.
	 */
	INFO,
	WARN,
	WARNING,
	ERROR,
	E,
	D,
	TRANSLATION,
	EVALUATION
}
