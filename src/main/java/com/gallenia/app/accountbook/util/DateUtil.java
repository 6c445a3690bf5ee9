/*
 * Converts between date text forms with SimpleDateFormat. It handles compact digit forms such as
 * yyyyMMdd and yyyyMMddHHmmss, the Chinese yyyy年MM月dd日 form, and caller-given patterns. Each
 * method builds new format objects per call. The parsing methods print the ParseException and
 * return their input, as text, when parsing fails.
 */
package com.gallenia.app.accountbook.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

	/**
	 * Reads the decimal digits of timestamp with inPattern, then reuses the same formatter with
	 * outPattern. For example, an 8-digit yyyyMMdd number can be re-rendered as yyyy-MM-dd. The
	 * value is treated as date digits, not epoch milliseconds.
	 */
	public static String convertTimestamp(long timestamp, String inPattern,
			String outPattern) {
		SimpleDateFormat format = new SimpleDateFormat(inPattern);
		String result = null;
		try {
			Date date = format.parse(String.valueOf(timestamp));
			format.applyPattern(outPattern);
			result = format.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			result = String.valueOf(timestamp);
		}
		return result;
	}

	/**
	 * 得到昨天的日期
	 * 
	 * @return String 昨天的日期
	 */
	public static String getYesterday(String pattern) {
		Calendar cal = Calendar.getInstance();
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar is lenient by default, so on the 1st, day - 1 is 0, which rolls to the last day
		// of the previous month.
		cal.set(Calendar.DAY_OF_MONTH, day - 1);
		return formatCalendar(cal, pattern);
	}

	public static String formatCalendar(Calendar calendar, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(calendar.getTime());
	}

	/**
	 * 得到明天的日期
	 * 
	 * @return String 明天的日期
	 */
	public static String getTomorrow(String pattern) {
		Calendar cal = Calendar.getInstance();
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// On the last day of a month, the extra day rolls into the 1st of the next month.
		cal.set(Calendar.DAY_OF_MONTH, day + 1);
		return formatCalendar(cal, pattern);
	}

	public static String toChineseDate(String date) {
		try {
			java.text.SimpleDateFormat sdfCompact = new java.text.SimpleDateFormat(
					"yyyyMMdd");
			java.text.SimpleDateFormat sdfChinese = new java.text.SimpleDateFormat(
					"yyyy年MM月dd日");
			java.util.Date parsedDate = sdfCompact.parse(date);
			return sdfChinese.format(parsedDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
	}
	
	/**
	 * Drops the time part: 14-digit yyyyMMddHHmmss text comes out as a date only.
	 */
	public static String toChineseDateTime(String dateTime) {
		try {
			java.text.SimpleDateFormat sdfCompact = new java.text.SimpleDateFormat(
					"yyyyMMddHHmmss");
			java.text.SimpleDateFormat sdfChinese = new java.text.SimpleDateFormat(
					"yyyy年MM月dd日");
			java.util.Date parsedDate = sdfCompact.parse(dateTime);
			return sdfChinese.format(parsedDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return dateTime;
		}
	}
	
	/**
	 * Turns the Chinese form into an int made of yyyyMMdd digits. Text that fails to parse comes
	 * back unchanged from toCompactDate, and Integer.parseInt then throws NumberFormatException.
	 */
	public static int toDayInt(String date) {
		return Integer.parseInt(toCompactDate(date));
	}

	private static String toCompactDate(String date) {
		try {
			java.text.SimpleDateFormat sdfChinese = new java.text.SimpleDateFormat(
					"yyyy年MM月dd日");
			java.text.SimpleDateFormat sdfCompact = new java.text.SimpleDateFormat(
					"yyyyMMdd");
			java.util.Date parsedDate = sdfChinese.parse(date);
			return sdfCompact.format(parsedDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
	}

}
