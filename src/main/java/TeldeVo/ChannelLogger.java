package TeldeVo;

public interface ChannelLogger 
{
	int getLevel();

	boolean isEnabled(int logLevel, LogCategory logCategory);

	void log(int logLevel, LogCategory logCategory, String message, Object... args);

	void logThrowable(int logLevel, LogCategory logCategory, Throwable throwable);
}
