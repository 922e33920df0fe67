package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * LAST_WEEK, LAST_YEAR, QUARTER, SECOND, SYSDATETIME, TIMEFROMPARTS, TO_DAYS, WEEK and YEAR in
 * queries.
 */
class DateTimeFunctionsTest
{
	@Test
	void overRowsAndInGroupBy() throws Exception
	{
		Map<Integer, JsonNode> byNumber = new HashMap<Integer, JsonNode>();
		Map<Integer, Long> perYear = new HashMap<Integer, Long>();
		for (JsonNode w : WqlQueryTest.WORKERS)
		{
			byNumber.put(w.get("employeeNumber").asInt(), w);
			// Hires per year, to compare with the GROUP BY result below.
			perYear.merge(LocalDate.parse(w.get("hireDate").asText()).getYear(), 1L, Long::sum);
		}
		try (Connection c = Sql.open())
		{
			ResultSet rs = c.createStatement().executeQuery("SELECT employeeNumber, YEAR(hireDate), QUARTER(hireDate), WEEK(hireDate), "
				+ "TO_DAYS(hireDate), SECOND(lastUpdated), YEAR(birthDate) FROM allWorkers");
			while (rs.next())
			{
				JsonNode w = byNumber.get(rs.getInt(1));
				LocalDate hired = LocalDate.parse(w.get("hireDate").asText());
				Calendar cal = Calendar.getInstance();
				// WEEK counts weeks from Sunday, so the Calendar is set to match instead of using
				// the locale's first day.
				cal.setFirstDayOfWeek(Calendar.SUNDAY);
				cal.setTime(java.sql.Date.valueOf(hired));
				// Quarter is (month + 2) / 3, e.g. November gives 13 / 3 = 4; TO_DAYS is the epoch
				// day plus 719528, e.g. 2007-10-07 is 13793 + 719528 = 733321.
				assertArrayEquals(new Object[] {hired.getYear(), (hired.getMonthValue() + 2) / 3, cal.get(Calendar.WEEK_OF_YEAR),
					(int)hired.toEpochDay() + 719528}, new Object[] {rs.getObject(2), rs.getObject(3), rs.getObject(4), rs.getObject(5)});
				// Characters 17 to 19 of the lastUpdated text are the seconds; a missing field
				// must give null.
				assertEquals(w.has("lastUpdated") ? Integer.valueOf(w.get("lastUpdated").asText().substring(17, 19)) : null, rs.getObject(6));
				assertEquals(w.has("birthDate") ? Integer.valueOf(w.get("birthDate").asText().substring(0, 4)) : null, rs.getObject(7));
			}
			rs = c.createStatement().executeQuery("SELECT YEAR(hireDate), COUNT(*) FROM allWorkers GROUP BY YEAR(hireDate) ORDER BY YEAR(hireDate)");
			Map<Integer, Long> counted = new HashMap<Integer, Long>();
			int last = 0;
			while (rs.next())
			{
				// Years must strictly increase: ORDER BY applies and each year appears once.
				assertTrue(rs.getInt(1) > last);
				last = rs.getInt(1);
				counted.put(rs.getInt(1), rs.getLong(2));
			}
			assertEquals(perYear, counted);
		}
	}

	@Test
	void timeFromPartsScalesTheFractionByPrecision() throws Exception
	{
		try (Connection c = Sql.open())
		{
			Object[] v = Sql.row(c, "SELECT TIMEFROMPARTS(10, 20, 30, 5, 1), TIMEFROMPARTS(10, 20, 30, 5, 3)");
			// The fraction 5 at precision 1 means 0.5 s, so 500 ms; at precision 3 it means 5 ms.
			// floorMod keeps the millisecond part non-negative.
			assertEquals(500, Math.floorMod(((Time)v[0]).getTime(), 1000));
			assertEquals(5, Math.floorMod(((Time)v[1]).getTime(), 1000));
		}
	}

	@Test
	void withoutFromNullsAndErrors() throws Exception
	{
		try (Connection c = Sql.open())
		{
			Object[] v = Sql.row(c, "SELECT LAST_WEEK(), LAST_YEAR(), SYSDATETIME(), TIMEFROMPARTS(10, 20, 30, 5, 2), YEAR('2020-05-17'), "
				+ "QUARTER('2020-11-17 10:00:00'), SECOND('2020-05-17 10:11:12'), TO_DAYS('2007-10-07'), WEEK('2024-01-07'), "
				+ "YEAR(NULL), QUARTER(NULL), WEEK(NULL), SECOND(NULL), TO_DAYS(NULL)");
			assertEquals(Timestamp.valueOf(LocalDate.now().minusDays(7).atStartOfDay()), v[0]);
			assertEquals(Timestamp.valueOf(LocalDate.now().minusYears(1).atStartOfDay()), v[1]);
			assertTrue(Math.abs(((Timestamp)v[2]).getTime() - System.currentTimeMillis()) < 60000);
			// At precision 2 the fraction 5 is 50 ms, which Time.toString does not show.
			assertEquals("10:20:30", ((Time)v[3]).toString());
			// 2024-01-07 is a Sunday, so with weeks starting on Sunday it opens week 2.
			assertArrayEquals(new Object[] {2020, 4, 12, 733321, 2, null, null, null, null, null}, java.util.Arrays.copyOfRange(v, 4, 14));
			// Dates before the Gregorian calendar's start are refused rather than counted.
			assertEquals("The parameter '1500-01-01 00:00:00' shouldn't be earlier than 1582-10-15, since for date earlier than 1582-10-15, "
				+ "the TO_DAYS function is not reliable.", Sql.error(c, "SELECT TO_DAYS('1500-01-01')"));
			assertEquals("Value of hour does not fall into the valid range.", Sql.error(c, "SELECT TIMEFROMPARTS(25, 0, 0, 0, 0)"));
			assertEquals("Hour is not a valid value.", Sql.error(c, "SELECT TIMEFROMPARTS('x', 0, 0, 0, 0)"));
			assertEquals("Value of precision does not fall into the valid range.", Sql.error(c, "SELECT TIMEFROMPARTS(1, 0, 0, 0, 9)"));
			assertEquals("The value [May 1] is not a valid date.", Sql.error(c, "SELECT YEAR('May 1')"));
			assertEquals("The function LAST_WEEK takes 0 argument(s), but 1 were given.", Sql.error(c, "SELECT LAST_WEEK(1)"));
		}
	}
}
