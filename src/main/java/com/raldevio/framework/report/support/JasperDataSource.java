/*
 * Feeds a list of JavaBeans to a JasperReports fill one row at a time. next() moves a cursor
 * through the list. getFieldValue reads the named property of the current row, may map it through
 * a code table, and converts it to a String, BigDecimal or Timestamp. Code tables are looked up
 * from the SelectCodeManager bean only when a value is not yet cached, and they are added to the
 * same map across calls. next() must return true before getFieldValue is called.
 */
package com.raldevio.framework.report.support;

import com.raldevio.framework.common.service.SelectCodeManager;
import com.raldevio.framework.core.support.CustomBeanWrapper;
import com.raldevio.framework.core.util.ContextUtils;
import com.raldevio.framework.core.util.DateUtils;
import com.raldevio.framework.core.util.SqlUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * 简单的数据源实现类，针对只用JavaBean类。<br>
 * 字段的输出类型必须指定为<br>
 * java.lang.String, java.math.BigDecimal, java.sql.Timestamp<br>
 * 把属性的输出类型简化为三种，便于对应系统中多种多样的数据类型，比如byte,short,int,long,double,long等，均属于BigDecimal。<br>
 * 如果需要做二次处理，或其他处理，只要在javabean中集中对字段的getter方法对应的属性进行类型转换就可以了。
 */
public class JasperDataSource implements JRDataSource
{

	/**
	 * Starts before the first row, so the first next() points at element 0; getFieldValue is only
	 * meaningful after that.
	 */
	private int index = -1;

	private List<?> dataList;

	/**
	 * Maps a code type to a table from raw property value to display text; it stays null until
	 * supplied or first loaded.
	 */
	private Map<String, Map<Object, String>> selectCodeValues;

	/**
	 * 创建数据源
	 * @param dataList 数据列表
	 */
	public JasperDataSource(List<?> dataList)
	{
		// Without a supplied map, code tables are loaded on demand by getFieldValue.
		this.dataList = dataList;
	}

	/**
	 * 创建数据源
	 * @param dataList 数据列表
	 * @param selectCodeValues	字段对应的代码列表
	 */
	public JasperDataSource(List<?> dataList, Map<String, Map<Object, String>> selectCodeValues)
	{
		this.dataList = dataList;
		// The caller's map is stored as is, so tables loaded later are added into that same map.
		this.selectCodeValues = selectCodeValues;
	}

	/* (non-Javadoc)
	 * @see net.sf.jasperreports.engine.JRDataSource#getFieldValue(net.sf.jasperreports.engine.JRField)
	 */
	public Object getFieldValue(JRField jrField) throws JRException
	{
		// 设置默认的返回值
		Class valueClass = jrField.getValueClass();
		Object defaultValue = null;
		// The field's declared class fixes the fallback value returned for a missing or null
		// property, and any other class is rejected before the row is read.
		if (valueClass == String.class)
		{
			defaultValue = "";
		}
		else if (valueClass == BigDecimal.class)
		{
			defaultValue = BigDecimal.ZERO;
		}
		else if (valueClass == Timestamp.class)
		{
			defaultValue = new Timestamp(0);
		}
		else
		{
			throw new JRException("Unsupported value class " + valueClass);
		}

		CustomBeanWrapper row = new CustomBeanWrapper(dataList.get(index));
		String fieldName = jrField.getName();

		// 如果直接取不到该字段，试着把它识别为数据库字段转为JAVA字段
		if (!row.isReadableProperty(fieldName))
		{
			// A field named in database style is retried under its Java property name before
			// falling back to the default.
			fieldName = SqlUtils.dbNameToJavaName(fieldName, false);
		}

		// 如果还是取不到，返回默认值
		if (!row.isReadableProperty(fieldName))
		{
			return defaultValue;
		}

		Object value = row.getPropertyValue(fieldName);

		// 如果字段为空，返回默认值
		if (value == null)
		{
			return defaultValue;
		}
		
		// 如果字段需要代码转换，做代码转换
		String desc = jrField.getDescription();
		if (desc != null && desc.trim().startsWith("selectCode."))
		{
			// For example, a description of "selectCode.sex" gives the code type "sex".
			String codeType = desc.trim().substring("selectCode.".length());
			
			// 如果当前字段涉及的代码列表还没有加载，先加载
			if (selectCodeValues == null || !selectCodeValues.containsKey(codeType) || !selectCodeValues.get(codeType).containsKey(value))
			{
				Map<String, String> fieldCodeTypes = new HashMap<String, String>();
				fieldCodeTypes.put(fieldName, codeType);
				// The whole list is passed, so codes for this field across every row are fetched
				// in one call rather than only the current value.
				Map<String, Map<Object, String>> codeValues = ContextUtils.getBeanOfType(SelectCodeManager.class).getSelectCodeValues(dataList, fieldCodeTypes);
				if (selectCodeValues == null)
				{
					selectCodeValues = codeValues;
				}
				else if (selectCodeValues.containsKey(codeType))
				{
					// Merges newly fetched codes into the cached table instead of replacing it,
					// which keeps codes already loaded for other values.
					selectCodeValues.get(codeType).putAll(codeValues.get(codeType));
				}
				else
				{
					selectCodeValues.put(codeType, codeValues.get(codeType));
				}
			}
			
			// A value with no matching code becomes an empty string.
			value = selectCodeValues.get(codeType).get(value);
			if (value == null)
			{
				value = "";
			}
		}

		// 只需要根据字段定义的JAVA类型转换成特定的三种JAVA类型之一，其他就是什么东西也不管了。
		if (valueClass == String.class) // 字符串类型
		{
			return value.toString();
		}
		else if (valueClass == BigDecimal.class) // 数字型
		{
			if (value instanceof Number)
			{
				// Adding zero turns 2.0E+7 into 20000000
				return new BigDecimal(value.toString()).add(BigDecimal.ZERO);
			}
			if (value instanceof String)
			{
				return new BigDecimal((String) value);
			}
		}
		else if (valueClass == Timestamp.class) // 日期型
		{
			if (value instanceof Date)
			{
				return new Timestamp(((Date) value).getTime());
			}
			if (value instanceof String)
			{
				try
				{
					// A parse failure is wrapped in JRException so the fill reports it as a report
					// error.
					return new Timestamp(DateUtils.parse((String) value).getTime());
				}
				catch (ParseException pex)
				{
					throw new JRException(pex);
				}
			}
		}
		else
		{
			throw new JRException("Unsupported value class " + valueClass);
		}

		// 可能发生了一些其他的情况
		return null;
	}

	/* (non-Javadoc)
	 * @see net.sf.jasperreports.engine.JRDataSource#next()
	 */
	public boolean next() throws JRException
	{
		if (dataList == null)
		{
			return false;
		}
		// The index keeps growing past the end, so each later call still returns false.
		index++;
		if (index < dataList.size())
		{
			return true;
		}
		return false;
	}
}
