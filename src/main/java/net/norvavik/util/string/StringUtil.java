/*
 * Static helpers for text and dates. They check ASCII digits, read the number written just before
 * a delimiter, and look up a field's value in "field=value;" text. They also read or shift the
 * current date through Calendar, format a date and time with Korean unit labels, and collapse or
 * remove spaces.
 */
package net.norvavik.util.string;

import java.util.Calendar;

public class StringUtil{
	/**
	 * The weekday names run Sunday to Saturday, matching the 0–6 values from getWeek. Each name
	 * carries a trailing space so printDateTimeFormat can append it directly.
	 */
	public static final String days[]	= {"일요일 ","월요일 ","화요일 ","수요일 ","목요일 ","금요일 ","토요일 "};

	public static boolean isNumber(char word) {
			if (word >= '0' && word <= '9') {
					return true;
			}
			return false;
	}
	
	/**
	 * An empty string is not a number, and only ASCII '0' to '9' count, so signs and decimal
	 * points fail.
	 */
	public static boolean isNumber(String str) {
			int size = str.length();
			if (size < 1)
					return false;

			for (int i = 0; i < size; i++) {
					if (str.charAt(i) < '0' || str.charAt(i) > '9')
							return false;
			}
			return true;
	}

	/**
	 * Collects the digits directly before the first occurrence of delimiter, scanning backward,
	 * then reverses them. Example: "2004년" with "년" finds the delimiter at index 4, gathers "4002"
	 * and reverses it to 2004. Returns -1 when the delimiter is missing or at index 0. parseInt
	 * throws if no digit precedes the delimiter or the number overflows int.
	 */
	public static int getNumber(String word, String delimiter) {
		int result = -1;
		StringBuffer temp = new StringBuffer();
		StringBuffer temp1 = new StringBuffer();

		int len = word.indexOf(delimiter);
		if (len >  0)
		{
			int i;
			int idx = 0;
			boolean conf = false;

			for (i = len - 1; i >= 0; i--)
			{
				conf = isNumber(word.charAt(i));
				if (!conf)
					break;
				temp.append(Character.toString(word.charAt(i)));
			}
			int size = temp.toString().length();

			for (i = size - 1; i >= 0; i--)
			{
				temp1.append(temp.toString().charAt(i));
			}
			result = Integer.parseInt(temp1.toString());
			return result;
		}
		return result;
	}

	/* Field = Value; Field X = Value X;
 	   Data에서  Field를 찾아서 Value를 리턴한다.
 	   -----------------------------------------------
 	   예) sYear=2001;sMonth=01;sWeek=01;sDay=1;sHour=01;sMinute=0;
 	   위에서 sYear 의 값은? -> 2001
	  */
	public static String findValue(String Data, String Field) {
		return findValue(Data, Field, ';');
	}

	/**
	 * i is a 1-based position. Each round reads a field up to '=' and a value up to Delimeter, and
	 * compares the field to Field exactly, case and spaces included. Returns "" when the field is
	 * absent. Because the value stops only at Delimeter, "CalDateTime=Type=Day:Value=-7;" gives
	 * "Type=Day:Value=-7" for CalDateTime.
	 */
	public static String findValue(String Data, String Field, char Delimeter) {
		int i=0;
		int Index = 0;
		int size = Data.length();

		String result = "";
		String MyField = "";
		String MyValue = "";
		char comStr = '=';

		do {
			i++;
			Index = i;
			// i past size means the text ended before another field began.
			if (i > size) return "";
			// 같은 라인에 데이타가 없다면 빠져나간다.
			while (comStr != Data.charAt(i - 1))
			{
				i++;
				if (i > size) break;
			}
			MyField = Data.substring(Index - 1, i - 1);
			i++;
			if (i > size) return "";
			Index = i;
			while (Delimeter != Data.charAt(i - 1))
			{
				i++;
				if (i > size) break;
			}
			MyValue = Data.substring(Index - 1, i - 1);

			if (MyField.equals(Field))
			{
				result = MyValue;
				break;
			}
		} while (i <= size);

		return result;
	}

		/**
		 * Sets the year to year + value and keeps today's month, day and time of day. The default
		 * lenient Calendar rolls an impossible date forward, so February 29 in a non-leap target
		 * year becomes March 1.
		 */
		public static Calendar getYear(int year,int value) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(year+value,calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
			return calendar;
		}
		public static Calendar getYear(int year) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(calendar.get(Calendar.YEAR)+year,calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
			return calendar;
	}
		public static int getYear() {
			Calendar calendar = Calendar.getInstance();
			return calendar.get(Calendar.YEAR);
		}

		/**
		 * month is 0-based as in Calendar, and overflow normalizes: month 11 + 1 gives January of
		 * the next year.
		 */
		public static Calendar getMonth(int month,int value) {
				Calendar calendar = Calendar.getInstance();
				calendar.set(calendar.get(Calendar.YEAR),month+value,calendar.get(Calendar.DATE));
				return calendar;
		}
		public static Calendar getMonth(int month) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+month,calendar.get(Calendar.DATE));
			return calendar;
		}
		public static int getMonth() {
			Calendar calendar = Calendar.getInstance();
			return calendar.get(Calendar.MONTH);
		}

		/**
		 * The day is normalized, so day + value = 0 gives the last day of the previous month.
		 */
		public static Calendar getDay(int day,int value) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),day+value);
			return calendar;
	}
		public static Calendar getDay(int day) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE)+day);
			return calendar;
	}
		public static int getDay() {
			Calendar calendar = Calendar.getInstance();
			return calendar.get(Calendar.DATE);
	}

		/**
		 * Returns 0 for Sunday through 6 for Saturday, which are indices into days.
		 */
		public static int getWeek() {
			Calendar calendar = Calendar.getInstance();

			return calendar.get(Calendar.DAY_OF_WEEK)-1;
	}

		/**
		 * month is 0-based as in Calendar.set.
		 */
		public static int getWeek(int year, int month, int day) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(year,month,day);
			return calendar.get(Calendar.DAY_OF_WEEK)-1;
	}

		public static int getHour() {
			Calendar calendar = Calendar.getInstance();
			return calendar.get(Calendar.HOUR_OF_DAY);
		}
		public static int getMinute() {
			Calendar calendar = Calendar.getInstance();
			return calendar.get(Calendar.MINUTE);
		}
		public static int getSecond() {
			Calendar calendar = Calendar.getInstance();
			return calendar.get(Calendar.SECOND);
		}

	/**
	 * Passing -1 omits a part. week must be 0–6, or the days lookup throws. month is printed
	 * exactly as given.
	 */
	public static String printDateTimeFormat(int year, int month, int day, int week, int hour, int minute, int second) {
			StringBuffer sb = new StringBuffer();
			if(year != -1) sb.append(year).append("년 ");
			if(month != -1) sb.append(month).append("월 ");
			if(day != -1) sb.append(day).append("일 ");
			if(week != -1) sb.append(StringUtil.days[week]);
			if(hour != -1) sb.append(hour).append("시 ");
			if(minute != -1) sb.append(minute).append("분 ");
			if(second != -1) sb.append(second).append("초 ");
			return sb.toString();
	}
	
	/**
	 * Repeats until nothing changes, because each replaceAll only halves a run. Seven spaces
	 * become 4, then 2, then 1.
	 */
	public static String makeOneBlank(String str){
		String tstr = str;
		str = tstr.replaceAll("  "," ");
		while(!str.equals(tstr)){
			tstr = str;
			str = tstr.replaceAll("  "," ");
		}
		return str;
	}
	
	/**
	 * Removes only ordinary spaces; tabs and other whitespace stay.
	 */
	public static String removeBlank(String str){
		while(str.indexOf(" ") >= 0){
			str = str.replaceAll(" ","");
		}
		return str;
	}

	/**
	 * Demonstrates the nested lookup: the CalDateTime value is split again with ':' as the
	 * delimiter.
	 */
	public static void main(String[] args) {
		String data = "sYear=0;sMonth=0;sWeek=0;sDay=0;sHour=0;sMinute=0;eYear=0;eMonth=0;eWeek=0;eDay=0;eHour=0;eMinute=0;CalDateTime=Type=Day:Value=-7:ModNum=1;Gubun=pTwoFrame;";
		String str = findValue(data,"CalDateTime", ';');
		System.out.println( str );
		System.out.println(findValue( str,"Type",':') );
		System.out.println(findValue( str,"Value",':') );
		System.out.println(findValue( str,"ModNum",':') );
		System.out.println(isNumber(""));
		System.out.println(getNumber("2004년", "년"));
		System.out.println("Year: "+StringUtil.getYear());
		System.out.println("Month: "+StringUtil.getMonth());
		System.out.println("Day: "+StringUtil.getDay());
		System.out.println("Week: "+StringUtil.getWeek());
		System.out.println("Hour: "+StringUtil.getHour());
		System.out.println("Minute: "+StringUtil.getMinute());
		System.out.println("Second: "+StringUtil.getSecond());
		String str1 = "학  교에       간다.";
		System.out.println("makeOneBlank: "+StringUtil.makeOneBlank(str1));
		String str2 = "학  교에   간다.";
		System.out.println("removeBlank: "+StringUtil.removeBlank(str2));
	}

}
