/*
 * Callback contract for a message listener. Implementers receive entries, warnings, codes,
 * name/value pairs, notices, errors, plain messages, details and failures, plus year/month/day and
 * four-string calls, and must also provide flush; every method returns nothing.
 */
package TeldeVo;

/**
 * A listener that handles messages. 
 */
public interface MessageSink
{
	public void reportEntry(String obj, String type, int pri, String text);
	public void reportTriple(String year, String month, String day);
	public void flush();
	public void reportWarning(String phrase, String tag, int level, String text);
	public void reportCode(int severity, String message);
	public void reportPair(String name, String value);
	public void reportQuad(String customerId, String schemaVersion, String environment, String remoteAddress);
	public void reportNotice(String code, String text, String extra);
	public void reportError(String code, String text, String extra);
	public void reportMessage(String text);
	public void reportDetail(String text, String code, String date, String detail);
	public void reportFailure(int type, String phrase, int level, String msg, String action, String resp, String context, int seq);
}
