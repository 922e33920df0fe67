package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.junit.jupiter.api.Test;

/**
 * The text helpers and template classes of the runtime library: the if formatter, the option
 * builder, the item collection, the rich template and the unique names of a table's columns.
 */
class TextHelpersTest
{
	@Test
	void uniqueNameNumbersEachRepeat()
	{
		java.util.HashMap<String, String> names = new java.util.HashMap<String, String>();
		assertEquals("Name", BaseTable.uniqueName(names, "Name"));
		assertEquals("name_2", BaseTable.uniqueName(names, "name"));
		assertEquals("NAME_3", BaseTable.uniqueName(names, "NAME"));
	}

	@Test
	void ifFormatsByItsCondition() throws Exception
	{
		IfFunction f = new IfFunction();
		assertEquals("Y", f.evaluate("yes", new String[] { "yes", "Y", "N" }));
		assertEquals("N", f.evaluate("no", new String[] { "yes", "Y", "N" }));
		assertEquals("true", f.evaluate("YES", new String[] { "yes" }));
		assertEquals("false", f.evaluate("no", new String[] { "yes", "Y" }));
		ReportException e = assertThrows(ReportException.class, () -> f.evaluate("yes", new String[0]));
		assertEquals("IfFunction", e.getErrorCode());
	}

	@Test
	void optionBuilderBuildsOptionsACommandLineReads() throws Exception
	{
		OptionBuilder builder = new OptionBuilder();
		Option file = builder.withLongOpt("file").hasArg().withArgName("path").withDescription("input file").build("f");
		Option verbose = builder.withLongOpt("verbose").build();
		Option level = builder.withLongOpt("level").hasOptionalArg().build();
		assertEquals("path", file.getArgName());
		assertEquals("input file", file.getDescription());
		// settings do not carry over to the next option
		assertFalse(verbose.hasArg());
		assertNull(verbose.getDescription());

		CommandLine line = new DefaultParser().parse(new Options().addOption(file).addOption(verbose).addOption(level),
			new String[] { "-f", "a.txt", "--verbose", "--level" });
		assertEquals("a.txt", line.getOptionValue("file"));
		assertTrue(line.hasOption("verbose"));
		assertTrue(line.hasOption("level"));
		assertNull(line.getOptionValue("level"));

		ReportException e = assertThrows(ReportException.class, () -> builder.build());
		assertEquals(ErrorCodes.MISSING_LONG_OPTION, e.getMessage());
		e = assertThrows(ReportException.class, () -> builder.build(""));
		assertEquals(ErrorCodes.MISSING_OPTION_NAME, e.getMessage());
	}

	@Test
	void itemsAreFoundByNameAndAlias()
	{
		NamedItem id = item("EMPLOYEE_ID", "EID");
		NamedItem name = item("FULL_NAME", "");
		ItemCollection items = new ItemCollection().add(id).add(name);
		assertSame(id, items.findByName(" employee_id "));
		assertSame(id, items.findByName("eid"));
		assertSame(name, items.findByName("Full_Name"));
		assertTrue(items.containsName("eid"));
		assertFalse(items.containsName("salary"));
		assertNull(items.findByName("salary"));
	}

	@Test
	void richTemplateIsNotSupported()
	{
		ReportException e = assertThrows(ReportException.class, () -> new RichTemplate("html", "t"));
		assertEquals("rsb:rich_template", e.getErrorCode());
	}

	static NamedItem item(String name, String alias)
	{
		return new NamedItem()
		{
			public String getName()
			{
				return name;
			}

			public String getAlias()
			{
				return alias;
			}
		};
	}
}
