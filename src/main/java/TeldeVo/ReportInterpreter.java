package TeldeVo;

/**
 * The interpreter that runs an execution a session belongs to.
 */
public interface ReportInterpreter
{
}
