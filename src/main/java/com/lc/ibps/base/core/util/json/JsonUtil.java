package com.lc.ibps.base.core.util.json;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

public class JsonUtil {
	// The object as JSON text, or the default when it is null.
	public static String getJSONString(Object obj, String defaultValue) {
		if (obj == null) {
			return defaultValue;
		}
		if (JSONUtils.isArray(obj)) {
			return JSONArray.fromObject(obj).toString();
		}
		return JSONUtils.isObject(obj) ? JSONObject.fromObject(obj).toString() : JSONUtils.valueToString(obj);
	}
}
