/* Stand-in for the host: JSON text to and from JSONObject and JSONArray, handed on to Jackson. */
package com.fenvoza.framework.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

public class JSON {
	private static final ObjectMapper mapper = new ObjectMapper();

	public static String toJSONString(Object o) {
		try {
			return mapper.writeValueAsString(o);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Null for null or empty text. */
	public static JSONObject parseJSONObject(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		try {
			return (JSONObject) wrap(mapper.readValue(text, Object.class));
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e.getOriginalMessage(), e);
		}
	}

	static Object wrap(Object v) {
		if (v instanceof Map) {
			JSONObject o = new JSONObject();
			((Map<?, ?>) v).forEach((k, x) -> o.put(String.valueOf(k), wrap(x)));
			return o;
		}
		if (v instanceof List) {
			JSONArray a = new JSONArray();
			((List<?>) v).forEach(x -> a.add(wrap(x)));
			return a;
		}
		return v;
	}
}
