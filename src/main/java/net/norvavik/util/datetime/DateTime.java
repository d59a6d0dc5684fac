/*
 * Wraps java.util.Calendar to give current date fields, month lengths, day offsets, "yyyy/MM/dd"
 * parsing and week arithmetic anchored on Sunday. Each method builds its own Calendar from
 * Calendar.getInstance(), so no state is shared and results follow the default time zone and
 * locale. The week methods use getSunday to move a date back to the Sunday that starts its week,
 * and getNWeeks compares two such Sundays. Month numbering is mixed: getNowMonth is 1-based, but
 * every nMonth passed to Calendar.set is the zero-based Calendar month.
 */
package net.norvavik.util.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
	
	public DateTime()
	{
		
	}
	
	public int getNowYear()
	{
		Calendar oCalendar = Calendar.getInstance();
		return oCalendar.get(Calendar.YEAR);
	}

	public int getNowMonth()
	{
		Calendar oCalendar = Calendar.getInstance();
		// Calendar.MONTH counts January as 0, so 1 is added to give 1 to 12.
		return oCalendar.get(Calendar.MONTH) + 1;
	}

	public int getNowDay()
	{
		Calendar oCalendar = Calendar.getInstance();
		return oCalendar.get(Calendar.DAY_OF_MONTH);
	}

	public int getNowWeek()
	{
		Calendar oCalendar = Calendar.getInstance();
		// Sunday is 1 through Saturday 7, the numbering getSunday and calSundayDate depend on.
		return oCalendar.get(Calendar.DAY_OF_WEEK);
	}

	
	public int getNowHour()
	{
		Calendar oCalendar = Calendar.getInstance();
		return oCalendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getNowMinute()
	{
		Calendar oCalendar = Calendar.getInstance();
		return oCalendar.get(Calendar.MINUTE);
	}
	
	public int getNowSecond()
	{
		Calendar oCalendar = Calendar.getInstance();
		return oCalendar.get(Calendar.SECOND);
	}
	
	public Calendar getNowDateTime()
	{
		Calendar oCalendar = Calendar. getInstance();
		return oCalendar;
	}
	
	/**
	 * nMonth goes straight to Calendar.set, so it is zero-based: 1 means February and gives 29 in
	 * a leap year, 28 otherwise.
	 */
	public int getLastDate(int nYear, int nMonth)
	{
		Calendar oCalendar = Calendar.getInstance();
		oCalendar.set(nYear, nMonth, 1);
		
		int nEndDay = oCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		return nEndDay;
	}

	/**
	 * Calendar is lenient by default, so nDay matters only when it rolls the date into another
	 * month: month 3 (April) with day 31 becomes May 1 and returns 31.
	 */
	public int getLastDate(int nYear, int nMonth, int nDay)
	{
		Calendar oCalendar = Calendar.getInstance();
		oCalendar.set(nYear, nMonth, nDay);
		
		int nEndDay = oCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		return nEndDay;
	}
	
	/**
	 * Shifts the current moment by nDay days and keeps the time of day; negative values go back.
	 */
	public Calendar getCalendar(int nDay)
	{
		Calendar oCalendar = Calendar.getInstance();
		oCalendar.add(Calendar.DATE, nDay);
		return oCalendar;
	}
	
	/**
	 * set leaves hour, minute and second at the current time, and nMonth is zero-based.
	 */
	public Calendar getCalendar(int nYear, int nMonth, int nDay)
	{
		Calendar oCalendar = Calendar.getInstance();
		oCalendar.set(nYear, nMonth, nDay);
		return oCalendar;
	}

	/**
	 * Returns null unless sDate has exactly two slashes and parses as year/month/day; the result
	 * is midnight of that date. The format is lenient, so a month of 13 rolls into the next year.
	 */
	public Calendar getCarendar(String sDate)
	{
		Calendar oCalendar = null;
		int	count = 0;
		
		for (int pos = sDate.indexOf("/"); pos >= 0; pos = sDate.indexOf("/", pos + 1)) {
			count++;
		}

		if (count != 2) return oCalendar;		
		
		java.text.DateFormat oDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		
		try {
			Date oDate = oDateFormat.parse(sDate);
			oCalendar = Calendar.getInstance();
			oCalendar.setTime(oDate);
		}
		catch (ParseException e) {			
		}
		catch (IllegalArgumentException e) {
		}

		return oCalendar;
	}
	
	/**
	 * Copies only year, month and day, so the result carries the current time of day, then moves
	 * back DAY_OF_WEEK - 1 days: a Wednesday (4) goes back 3 days, possibly into the previous
	 * month.
	 */
	public Calendar getSunday(Calendar oCalendar)
	{
		int week = oCalendar.get(Calendar.DAY_OF_WEEK);
		Calendar oSundayCalendar = Calendar.getInstance();
		oSundayCalendar.set(oCalendar.get(Calendar.YEAR), 
			oCalendar.get(Calendar.MONTH), 			
			oCalendar.get(Calendar.DAY_OF_MONTH));
		oSundayCalendar.add(Calendar.DAY_OF_WEEK, -1 * week + 1);
		
		return oSundayCalendar;
	}
	
	/**
	 * Both Sundays come from getSunday and share the current time of day, so their difference is
	 * close to a whole number of weeks from this week's Sunday to oCalendar's.
	 */
	public long getNWeeks(Calendar oCalendar)
	{
		Calendar oSundayCalendar = getSunday(oCalendar);
		Calendar oTempSundayCalendar = getSunday(Calendar.getInstance());

		long diff = oSundayCalendar.getTime().getTime() - oTempSundayCalendar.getTime().getTime();
		// One week is 604,800,000 ms, which still fits in an int. The quotient is rounded, since a
		// clock tick or a DST change between the two Sundays leaves the difference off whole weeks;
		// past weeks give negative counts.
		long diffday = Math.round((double) diff / (1000 * 60 * 60 * 24 * 7));

		return diffday;
	}	
	
	/**
	 * Moves back to this week's Sunday, then by week weeks, and formats as yyyyMMdd; 0 gives this
	 * Sunday, -1 the one before.
	 */
	public String calSundayDate(int week) {

	    Calendar oCalendar = Calendar.getInstance();
	    
	    int sunday_diff = oCalendar.get(Calendar.DAY_OF_WEEK) - 1;

	    oCalendar.add(Calendar.DATE, -1 * sunday_diff);
	    oCalendar.add(Calendar.DATE, week * 7);

	    SimpleDateFormat formater = new SimpleDateFormat( "yyyyMMdd" );

	    String dateTimeFormat = formater.format(oCalendar.getTime());

	    return dateTimeFormat;
	}	
}
