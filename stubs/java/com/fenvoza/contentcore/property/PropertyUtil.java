/* Stand-in for the host: config props, kept as a JSON object of property IDs and values. */
package com.fenvoza.contentcore.property;

import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONObject;

public class PropertyUtil {
	public static String getValue(String props, String key) {
		JSONObject o = JSON.parseJSONObject(props);
		return o == null ? null : o.getString(key);
	}

	public static String setValue(String props, String key, String value) {
		JSONObject o = JSON.parseJSONObject(props);
		o = o == null ? new JSONObject() : o;
		o.put(key, value);
		return o.toJSONString();
	}
}
