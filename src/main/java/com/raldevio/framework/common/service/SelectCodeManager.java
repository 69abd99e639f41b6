/*
 * Holds code lists by type and, for a list of beans, collects the text of each code that the
 * mapped fields actually use. setSelectCodes must be called before getSelectCodeValues, which
 * reads each field through a bean wrapper and keys its result by code type rather than by field
 * name.
 */
package com.raldevio.framework.common.service;

import com.raldevio.framework.core.support.CustomBeanWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代码列表的管理器，代码列表为：代码类型 -> 代码值 -> 代码文本。
 */
public class SelectCodeManager
{

	private Map<String, Map<Object, String>> selectCodes;

	public void setSelectCodes(Map<String, Map<Object, String>> selectCodes)
	{
		this.selectCodes = selectCodes;
	}

	/**
	 * 按字段名 -> 代码类型，取得数据列表中字段值的代码文本，每个代码类型都有一个Map
	 */
	public Map<String, Map<Object, String>> getSelectCodeValues(List<?> dataList, Map<String, String> fieldCodeTypes)
	{
		Map<String, Map<Object, String>> codeValues = new HashMap<String, Map<Object, String>>();
		for (Map.Entry<String, String> fieldCodeType : fieldCodeTypes.entrySet())
		{
			Map<Object, String> codes = selectCodes.get(fieldCodeType.getValue());
			// Fields that share a code type fill one map, and an unknown type still gives an empty
			// map. For example, field status mapped to type "status" over values "1" and "2" gives
			// {"1":"Active","2":"Closed"}.
			Map<Object, String> values = codeValues.computeIfAbsent(fieldCodeType.getValue(), k -> new HashMap<Object, String>());
			for (Object data : dataList)
			{
				Object value = new CustomBeanWrapper(data).getPropertyValue(fieldCodeType.getKey());
				if (codes != null && codes.containsKey(value))
				{
					values.put(value, codes.get(value));
				}
			}
		}
		return codeValues;
	}
}
