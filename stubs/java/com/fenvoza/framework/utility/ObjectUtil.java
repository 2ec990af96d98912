/* Stand-in for the host: emptiness and membership checks. */
package com.fenvoza.framework.utility;

import java.util.Collection;
import java.util.Map;

public class ObjectUtil {
	public static boolean empty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof String) {
			return ((String) o).isEmpty();
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		return false;
	}

	public static boolean notEmpty(Object o) {
		return !empty(o);
	}

	public static boolean in(Object o, Object... values) {
		for (Object v : values) {
			if (v == null ? o == null : v.equals(o)) {
				return true;
			}
		}
		return false;
	}
}
