package TeldeVo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * The file of statements that keeps the remoting daemon's databases, users and grants: each
 * CREATE or DROP DATABASE or USER, GRANT and REVOKE a client runs is applied to the catalog and
 * added to the end of the file. The file is read again, statement by statement, at the start and
 * on refresh when it changed since it was last read or written.
 */
final class SchemaListener
{
	private final File file;
	private final Catalog catalog;
	private final SessionLog log;
	/**
	 * -1 matches no file time, so the first refresh reads a file that already exists.
	 */
	private long read = -1;

	public SchemaListener(String file, Catalog catalog, SessionLog log)
	{
		this.file = file != null ? new File(file) : null;
		this.catalog = catalog;
		this.log = log;
	}

	public synchronized void logStatement(String connectionId, String database, SqlStatement statement) throws Exception
	{
		// The catalog is changed first: a statement that fails to apply throws before anything is
		// added to the file.
		catalog.apply(statement.getQuery());
		if (file == null)
			return;
		Files.write(file.toPath(), (statement.getText().trim() + ";\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
			StandardOpenOption.APPEND);
		// Taking the time after its own write keeps refresh from reading back a change this object
		// made.
		read = file.lastModified();
	}

	public synchronized void refresh(String connectionId) throws Exception
	{
		if (file == null || !file.exists() || file.lastModified() == read)
			return;
		// The catalog is rebuilt from the whole file; a statement that fails is logged and the
		// rest are still applied.
		catalog.clear();
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		for (SqlStatement statement : SqlStatement.parseAll(text, MySqlDialect.getInstance()))
		{
			try
			{
				if (statement.getError() != null)
					throw statement.getError();
				catalog.apply(statement.getQuery());
			}
			catch (Exception e)
			{
				log.log(0, connectionId, ErrorFactory.format("The statement [{0}] of {1} was not applied: {2}", statement.getText(), file,
					StringUtils.messageOf(e)));
			}
		}
		read = file.lastModified();
	}
}
