/*
 * Keeps the Spring context in a static field once Spring calls setApplicationContext.
 * getBeanOfType works only after a context with this class registered as a bean has started.
 */
package com.raldevio.framework.core.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 保存Spring上下文，供非Spring管理的类取得bean。需注册为上下文的bean。
 */
public class ContextUtils implements ApplicationContextAware
{

	private static ApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext)
	{
		context = applicationContext;
	}

	/**
	 * 取得指定类型的bean
	 */
	public static <T> T getBeanOfType(Class<T> type)
	{
		return context.getBean(type);
	}
}
