/*
 * Maps a header line of column names to a later line of values by position, and keeps the
 * filename, filetime and filesize columns. Both lines are split on spaces and semicolons.
 */
package TeldeVo;

import java.util.StringTokenizer;
import java.util.Vector;

class FileInfoParser
{
	private String columnNames[] = null;
	private String line = null;
	private boolean complete = false;
	private long fileSize = 0;
	private String fileTime = "";
	private String fileName = "";

	FileInfoParser(String line)
	{
		this.setLine(line);
	}

	public String getLine()
	{
		return line;
	}

	public void setLine(String line)
	{
		Vector v = new Vector();
		StringTokenizer tokenizer = new StringTokenizer(line, " ;");
		while (tokenizer.hasMoreTokens())
		{
			v.add(tokenizer.nextToken().trim());
		}
		// StringTokenizer skips repeated delimiters, so "name;;size" gives two columns, not three.
		columnNames = (String[]) v.toArray(new String[0]);
		this.line = line;
	}

	public boolean isComplete()
	{
		return complete;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public String getFileTime()
	{
		return fileTime;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void parseValues(String values)
	{
		StringTokenizer tokenizer = new StringTokenizer(values, " ;");
		// Stops at whichever list runs out first; extra values are dropped and unknown column
		// names are ignored. Repeated filetime columns are joined with spaces: header "filename
		// filetime filetime filesize" with values "a.txt Jan 5 100" gives fileTime "Jan 5" and
		// fileSize 100.
		for (int i = 0; i < columnNames.length && tokenizer.hasMoreTokens(); i++)
		{
			String value = tokenizer.nextToken();
			String colName = columnNames[i];
			if (colName.equalsIgnoreCase("filename"))
			{
				fileName = value;
			}
			else if (colName.equalsIgnoreCase("filetime"))
			{
				if (fileTime.length() > 0)
				{
					fileTime += " ";
				}
				fileTime += value;
			}
			else if (colName.equalsIgnoreCase("filesize"))
			{
				// A non-numeric size throws NumberFormatException.
				fileSize = Long.parseLong(value);
			}
		}
	}
}
