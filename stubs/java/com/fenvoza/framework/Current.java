/* Stand-in for the host: values of the request being served, and its transaction. */
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Transaction;

public class Current {
	private static final ThreadLocal<Mapx<String, Object>> values = ThreadLocal.withInitial(Mapx::new);

	public static void put(String key, Object value) {
		values.get().put(key, value);
	}

	public static Object get(String key) {
		return values.get().get(key);
	}

	/** Starts a new request. */
	public static void clear() {
		values.get().clear();
	}

	public static Transaction getTransaction() {
		Transaction t = (Transaction) get("_Transaction");
		if (t == null) {
			t = new Transaction();
			put("_Transaction", t);
		}
		return t;
	}
}
