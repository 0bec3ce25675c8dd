/*
 * Carries a query's parameters in one map. getParams returns that live map, so callers add entries
 * in place.
 */
package com.lc.ibps.api.base.query;

import java.util.HashMap;
import java.util.Map;

// 查询过滤器：查询语句的参数。
public class QueryFilter {
	private final Map<String, Object> params = new HashMap<String, Object>();

	public Map<String, Object> getParams() {
		return params;
	}
}
