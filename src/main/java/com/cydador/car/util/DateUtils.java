/*
 * Turns minute-precision date text into a Date.
 */
package com.cydador.car.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * 将"yyyy-MM-dd HH:mm"格式的字符串转为日期，格式不符时返回null
	 */
	public static Date parseDate(String str) {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads.
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
