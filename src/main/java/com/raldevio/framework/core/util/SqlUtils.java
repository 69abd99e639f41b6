/*
 * Converts underscore-separated database names to camel case.
 */
package com.raldevio.framework.core.util;

/**
 * SQL相关的工具。
 */
public class SqlUtils
{

	/**
	 * 把数据库名称转为JAVA名称，比如USER_NAME转为userName
	 * @param firstUpper 首字母是否大写
	 */
	public static String dbNameToJavaName(String dbName, boolean firstUpper)
	{
		StringBuilder javaName = new StringBuilder();
		boolean upper = firstUpper;
		// Lowercases first, so only characters after an underscore are raised. USER_NAME gives
		// userName, or UserName with firstUpper; doubled underscores leave no trace.
		for (char c : dbName.toLowerCase().toCharArray())
		{
			if (c == '_')
			{
				upper = true;
			}
			else
			{
				javaName.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return javaName.toString();
	}
}
