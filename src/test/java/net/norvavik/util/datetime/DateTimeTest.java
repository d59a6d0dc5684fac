/*
 * Checks DateTime's calendar helpers: month lengths with zero-based months, parsing of yyyy/MM/dd,
 * the Sunday of a week, Sunday dates as yyyyMMdd, and whole-week counts across a clock change.
 */
package net.norvavik.util.datetime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateTimeTest {
	private final DateTime oDateTime = new DateTime();

	@Test
	void lastDateOfZeroBasedMonths() {
		// Months are zero-based as in Calendar, so 1 is February: 29 days in the leap year 2024
		// and 28 in 2023.
		assertEquals(29, oDateTime.getLastDate(2024, 1));
		assertEquals(28, oDateTime.getLastDate(2023, 1));
		assertEquals(31, oDateTime.getLastDate(2023, 1, 31));
	}

	@Test
	void carendarNeedsTwoSlashes() {
		Calendar oCalendar = oDateTime.getCarendar("2024/03/09");

		assertEquals(2024, oCalendar.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, oCalendar.get(Calendar.MONTH));
		assertEquals(9, oCalendar.get(Calendar.DAY_OF_MONTH));
		// Dashes, or only one slash, give null rather than an exception.
		assertNull(oDateTime.getCarendar("2024-03-09"));
		assertNull(oDateTime.getCarendar("2024/03"));
	}

	@Test
	void sundayOfTheWeek() {
		// 2024-03-09 is a Saturday and its Sunday is March 3, so a week runs from Sunday to
		// Saturday.
		Calendar oSunday = oDateTime.getSunday(oDateTime.getCarendar("2024/03/09"));

		assertEquals(3, oSunday.get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.SUNDAY, oSunday.get(Calendar.DAY_OF_WEEK));
		LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
		DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMdd");
		// previousOrSame counts today when today is Sunday; the argument moves that Sunday by
		// whole weeks.
		assertEquals(sunday.format(format), oDateTime.calSundayDate(0));
		assertEquals(sunday.minusWeeks(1).format(format), oDateTime.calSundayDate(-1));
	}

	@Test
	void nWeeksCountsWholeWeeksAcrossADaylightSavingChange() {
		TimeZone oDefault = TimeZone.getDefault();
		Calendar oStart = Calendar.getInstance();
		oStart.add(Calendar.DAY_OF_MONTH, 14);
		Calendar oEnd = Calendar.getInstance();
		oEnd.add(Calendar.DAY_OF_MONTH, 200);
		// The temporary default zone starts daylight time 14 days from now and ends it 200 days
		// from now. A date 28 days ahead is therefore one hour short of four weeks in
		// milliseconds, and plain division would give 3.
		TimeZone.setDefault(new SimpleTimeZone(0, "DST", oStart.get(Calendar.MONTH), oStart.get(Calendar.DAY_OF_MONTH), 0, 0,
				oEnd.get(Calendar.MONTH), oEnd.get(Calendar.DAY_OF_MONTH), 0, 0));
		try {
			Calendar oDate = Calendar.getInstance();
			oDate.add(Calendar.DAY_OF_MONTH, 28);
			assertEquals(4, oDateTime.getNWeeks(oDate));
		} finally {
			// The previous default zone is restored even on failure, so later tests see the usual
			// zone.
			TimeZone.setDefault(oDefault);
		}
	}
}
