package TeldeVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Writes a connection's log to its Logfile: lines up to the Verbosity level (1 to 5), of the
 * modules LogModules names (all when it is empty). A file that grows past MaxLogFileSize is set
 * aside under its name with the date and time appended; MaxLogFileCount of those are kept (-1: all).
 */
public class ConnectionLogger implements ChannelLogger
{
	private final File file;
	private final int level;
	private final Set<String> modules = new HashSet<String>();
	private final long maxSize;
	private final int maxCount;

	public ConnectionLogger(ConnectionConfig config)
	{
		String logfile = config.getProperty("Logfile");
		// An empty or missing Logfile leaves file null, and isEnabled then turns every line down.
		file = StringUtils.isEmpty(logfile) ? null : new File(logfile);
		level = StringUtils.toInt(config.getProperty("Verbosity"), 1);
		for (String module : StringUtils.split(StringUtils.ifEmpty(config.getProperty("LogModules"), ""), ';'))
		{
			// Names are trimmed and upper-cased, and blank entries, as from "A;;B", are skipped;
			// an empty set lets every module through.
			if (!module.trim().isEmpty())
				modules.add(module.trim().toUpperCase());
		}
		maxSize = parseSize(StringUtils.ifEmpty(config.getProperty("MaxLogFileSize"), "100MB"));
		maxCount = StringUtils.toInt(config.getProperty("MaxLogFileCount"), -1);
	}

	/** A size such as "10 MB", "512KB" or "1000" (bytes). */
	static long parseSize(String text)
	{
		// Spaces are dropped and case ignored: "10 mb" reads as 10 × 2^20 = 10485760 bytes.
		String s = text.trim().toUpperCase().replace(" ", "");
		long unit = 1;
		if (s.endsWith("KB")) unit = 1L << 10;
		else if (s.endsWith("MB")) unit = 1L << 20;
		else if (s.endsWith("GB")) unit = 1L << 30;
		// Removes the unit, a bare B too, so "512B" reads as 512.
		s = s.replaceAll("[KMG]?B$", "");
		try
		{
			return Long.parseLong(s) * unit;
		}
		catch (NumberFormatException e)
		{
			// Text that is not a number gives the 100 MB default, 104857600 bytes.
			return 100L << 20;
		}
	}

	@Override
	public int getLevel()
	{
		return level;
	}

	@Override
	public boolean isEnabled(int logLevel, LogLevel logCategory)
	{
		// A line with no category passes any module filter.
		return file != null && logLevel <= level
			&& (modules.isEmpty() || logCategory == null || modules.contains(logCategory.name()));
	}

	@Override
	public void log(int logLevel, LogLevel logCategory, String message, Object... args)
	{
		// A message with no arguments is written as it is, not formatted.
		if (isEnabled(logLevel, logCategory))
			write(logLevel, logCategory, args == null || args.length == 0 ? message : StringUtils.format(message, false, args));
	}

	@Override
	public void logThrowable(int logLevel, LogLevel logCategory, Throwable throwable)
	{
		if (isEnabled(logLevel, logCategory))
		{
			StringWriter trace = new StringWriter();
			throwable.printStackTrace(new PrintWriter(trace));
			write(logLevel, logCategory, trace.toString().trim());
		}
	}

	/**
	 * Synchronized so that one line's size check, roll and append do not interleave with another
	 * write of this logger.
	 */
	private synchronized void write(int logLevel, LogLevel logCategory, String text)
	{
		String line = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()) + "\t" + logLevel
			+ "\t" + (logCategory == null ? "INFO" : logCategory.name()) + "\t" + text + System.lineSeparator();
		try
		{
			// An empty file is never rolled, so a line longer than maxSize is still written. With
			// maxSize 1000, a 990-byte file and a 20-character line, the file is rolled first.
			if (file.length() > 0 && file.length() + line.length() > maxSize)
				roll();
			try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8))
			{
				out.write(line);
			}
		}
		catch (IOException e)
		{
			// A log that cannot be written does not stop the connection.
		}
	}

	private void roll()
	{
		String stamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
		// The old file becomes its name + "." + yyyyMMdd_HHmmssSSS, and the next write starts a
		// new file.
		file.renameTo(new File(file.getPath() + "." + stamp));
		if (maxCount < 0)
			return;
		File dir = file.getAbsoluteFile().getParentFile();
		// Any file in the same directory whose name starts with the log's name and a dot counts as
		// rolled.
		File[] rolled = dir.listFiles((d, n) -> n.startsWith(file.getName() + "."));
		if (rolled == null)
			return;
		// The fixed-width stamp sorts oldest first, so the first rolled.length - maxCount are
		// deleted. With 5 rolled and maxCount 3, the two oldest go; maxCount 0 deletes them all.
		Arrays.sort(rolled);
		for (int i = 0; i < rolled.length - maxCount; i++)
			rolled[i].delete();
	}
}
