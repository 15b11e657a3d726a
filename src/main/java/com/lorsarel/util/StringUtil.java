/*
 * Converts second-based Unix timestamps into date strings in the device's default time zone.
 * String inputs are trimmed and then parsed, so non-numeric text throws NumberFormatException.
 * Example: 0 becomes 1970-01-01 in a UTC zone.
 */
package com.lorsarel.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 */
public class StringUtil {

	/** 秒级时间戳 → yyyy-MM-dd */
	public static String getDate(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
	}

	/** 秒级时间戳（字符串）→ yyyy-MM-dd */
	public static String getDate1(String seconds) {
		return getDate(Long.parseLong(seconds.trim()));
	}

	/** 秒级时间戳（字符串）→ yyyy-MM-dd HH:mm */
	public static String DateToRiQi2(String seconds) {
		return DateToRiQi2(new Timestamp(Long.parseLong(seconds.trim()) * 1000L));
	}

	public static String DateToRiQi2(Timestamp time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
	}
}
