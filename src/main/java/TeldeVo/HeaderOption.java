package TeldeVo;

/**
 * ProtocolMessage's header option (setHeader): isEnabled is handed on to the formatting of the
 * message id (getFormattedValue); with no option set, it is on.
 */
interface HeaderOption
{
	boolean isEnabled();
}
