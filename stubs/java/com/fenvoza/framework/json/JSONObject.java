/* Stand-in for the host: a JSON object. */
package com.fenvoza.framework.json;

import java.util.LinkedHashMap;

public class JSONObject extends LinkedHashMap<String, Object> {
	public String getString(String key) {
		Object v = get(key);
		return v == null ? null : String.valueOf(v);
	}

	public JSONArray getJSONArray(String key) {
		Object v = get(key);
		if (v != null && !(v instanceof JSONArray)) {
			v = JSON.wrap(v);
			put(key, v);
		}
		return (JSONArray) v;
	}

	public String toJSONString() {
		return JSON.toJSONString(this);
	}

	@Override
	public String toString() {
		return toJSONString();
	}
}
