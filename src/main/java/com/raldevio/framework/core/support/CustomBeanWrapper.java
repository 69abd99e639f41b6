/*
 * Spring BeanWrapperImpl subclass that adds no behaviour beyond the one-object constructor.
 */
package com.raldevio.framework.core.support;

import org.springframework.beans.BeanWrapperImpl;

/**
 * 读取JavaBean属性的包装器。
 */
public class CustomBeanWrapper extends BeanWrapperImpl
{

	public CustomBeanWrapper(Object object)
	{
		super(object);
	}
}
