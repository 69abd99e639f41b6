package com.raldevio.framework.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期相关的工具。
 */
public class DateUtils
{

	/**
	 * 按yyyy-MM-dd HH:mm:ss或yyyy-MM-dd读取日期
	 * @throws ParseException 格式不符时抛出
	 */
	public static Date parse(String text) throws ParseException
	{
		// Only the length chooses the pattern: the date-only form "yyyy-MM-dd" is exactly ten
		// characters, so anything longer is parsed with the time part.
		String pattern = text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
		return new SimpleDateFormat(pattern).parse(text);
	}
}
