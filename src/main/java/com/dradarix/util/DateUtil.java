/*
 * Date helpers built on Calendar and SimpleDateFormat: month lengths, day counts, formatting,
 * parsing, and comparisons between "yyyy/MM/dd HH:mm:ss" strings. Each method creates its own
 * formatter, so no state is shared between calls.
 */
package com.dradarix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

	/**
	 * 根据年月返回该月份总共有多少天
	 */
	public static int daysInMonth(int year, int month) {
		final String[] DAYS_31 = { "1", "3", "5", "7", "8", "10", "12" };
		final String[] DAYS_30 = { "4", "6", "9", "11" };
		List<String> days_31_list = Arrays.asList(DAYS_31);
		List<String> days_30_list = Arrays.asList(DAYS_30);
		// The month is matched as text against the lists, so any value not listed falls through to
		// the February rule: 2, but also 0 or 13.
		if (days_31_list.contains(month + "")) {
			return 31;
		} else if (days_30_list.contains(month + "")) {
			return 30;
		} else {
			// Gregorian leap rule: 2024 and 2000 give 29, and 1900 gives 28.
			if ((year % 4 == 0 && !(year % 100 == 0)) || (year % 400 == 0)) {
				return 29;
			} else {
				return 28;
			}
		}
	}

	/**
	 * 计算两个日期之间的天数
	 */
	public static int daysBetween(Date endTime, Date beginTime) {

		int days = 0;
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		calendar1.setTime(endTime);
		calendar2.setTime(beginTime);
		// endTime is stepped forward one day at a time until it is no longer before beginTime, so
		// partial days round up. Jan 1 10:00 to Jan 3 09:00 gives 2, and an endTime that is not
		// earlier gives 0.
		while (calendar1.before(calendar2)) {
			days++;
			calendar1.add(Calendar.DAY_OF_YEAR, 1);
		}
		return days;
	}

	/**
	 * 根据pattern，格式化传入的date
	 */
	public static String formatDate(String pattern, Date date) {
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(pattern);
		return mSimpleDateFormat.format(date);
	}

	/**
	 * 字符串转换为Date，根据pattern
	 */
	public static Date parseDate(String pattern, String dateString) {
		Date date = null;
		// A null string yields null, and a parse failure also yields null. A null pattern falls
		// back to "yyyy-MM-dd HH:mm:ss".
		if (dateString != null) {
			if (pattern == null)
				pattern = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);

			try {
				date = sdf.parse(dateString);
			} catch (ParseException e) {
			}

		}
		return date;
	}

	/**
	 * 目标时间是否不晚于参照时间加上subMills
	 * 
	 * @param aimStr
	 *            目标时间字符串
	 * @param pastStr
	 *            参照时间字符串，为空时取当前时间
	 */
	public static boolean isWithinTime(String aimStr, String pastStr, long subMills) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date pastTime = null, aimTime = null;
		// An absent or unparsable reference time falls back to the current time, and so does an
		// unparsable target.
		if (pastStr == null)
			pastTime = new Date();
		else {
			try {
				pastTime = sdf.parse(pastStr);
			} catch (ParseException e) {
				pastTime = new Date();
			}
		}
		try {
			aimTime = sdf.parse(aimStr);
		} catch (ParseException e) {
			aimTime = new Date();
		}
		
		// True when the target minus the reference is at most subMills: target 10:05, reference
		// 10:00 and subMills 300000 give 0, so the result is true.
		return ((aimTime.getTime() - pastTime.getTime()) - subMills) <= 0;
	}

	/**
	 * 计算两个时间相差的天，小时，分钟
	 * 
	 * @return 0: 天 ；1：小时；2：分钟; 3: 秒
	 */
	public static long[] getTimeDiffParts(String startTime, String endTime, long subMills) {
		long millsSpan = 0;

		long[] ret = { 0, 0, 0, 0 };
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date start = null, end = null;
		try {
			// 时间为空时取当前时间
			start = startTime == null ? new Date() : sdf.parse(startTime);
			end = endTime == null ? new Date() : sdf.parse(endTime);
			long rtmills = start.getTime();
			long etmills = end.getTime();

			// The span is the absolute difference minus subMills. If that is zero or negative, or
			// either string fails to parse, all four parts stay 0.
			millsSpan = rtmills >= etmills ? rtmills - etmills : etmills - rtmills;
			millsSpan = millsSpan - subMills;

			if (millsSpan > 0) {
				// Each part is the total in that unit minus the larger units: 90061000 ms gives 1
				// day, 25-24 = 1 hour, 1501-1440-60 = 1 minute and 90061-86400-3600-60 = 1 second.
				long days = (millsSpan) / (1000 * 60 * 60 * 24);
				long hours = (millsSpan) / (1000 * 60 * 60) - 24 * days;
				long minutes = (millsSpan) / (1000 * 60) - 24 * 60 * days - 60 * hours;
				long seconds = (millsSpan) / (1000) - 24 * 60 * 60 * days - 60 * 60 * hours - 60 * minutes;

				ret[0] = days;
				ret[1] = hours;
				ret[2] = minutes;
				ret[3] = seconds;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return ret;
	}

}
