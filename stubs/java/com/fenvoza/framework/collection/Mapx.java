/* Stand-in for the host: an ordered map with typed reads. */
package com.fenvoza.framework.collection;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.utility.NumberUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class Mapx<K, V> extends LinkedHashMap<K, V> {
	public Mapx() {
	}

	public Mapx(Map<? extends K, ? extends V> m) {
		super(m);
	}

	/** A copy of the keys, so callers may remove entries while they walk it. */
	@Override
	public java.util.Set<K> keySet() {
		return new java.util.LinkedHashSet<>(super.keySet());
	}

	public String getString(Object key) {
		Object v = get(key);
		return v == null ? null : String.valueOf(v);
	}

	public long getLong(Object key) {
		return NumberUtil.toLong(get(key));
	}

	public int getInt(Object key) {
		return (int) getLong(key);
	}

	/** A table of two columns, Key and Value, one row an entry. */
	public DataTable toDataTable() {
		DataTable dt = new DataTable();
		dt.insertColumns(new String[] { "Key", "Value" });
		for (Map.Entry<K, V> e : entrySet()) {
			dt.insertRow(e.getKey(), e.getValue());
		}
		return dt;
	}
}
