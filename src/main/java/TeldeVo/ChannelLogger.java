/*
 * Leveled, categorized logging; WorkdayException.logTo checks isEnabled before formatting its
 * message.
 */
package TeldeVo;

public interface ChannelLogger 
{
	int getLevel();

	boolean isEnabled(int logLevel, LogLevel logCategory);

	void log(int logLevel, LogLevel logCategory, String message, Object... args);

	void logThrowable(int logLevel, LogLevel logCategory, Throwable throwable);
}
