/* Stand-in for the host: a row of a DataTable; columns are found without regard to case. */
package com.fenvoza.framework.data;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.NumberUtil;

import java.util.List;

public class DataRow {
	final DataTable table;
	final List<Object> values;

	DataRow(DataTable table, List<Object> values) {
		this.table = table;
		this.values = values;
	}

	public DataTable getDataTable() {
		return table;
	}

	public Object get(int i) {
		return values.get(i);
	}

	public Object get(String col) {
		int i = table.indexOf(col);
		return i < 0 ? null : values.get(i);
	}

	public String getString(String col) {
		Object v = get(col);
		return v == null ? null : String.valueOf(v);
	}

	public long getLong(String col) {
		return NumberUtil.toLong(get(col));
	}

	public int getInt(String col) {
		return (int) getLong(col);
	}

	/** Sets a column's value; an unknown column is added to the table. */
	public void set(String col, Object v) {
		int i = table.indexOf(col);
		if (i < 0) {
			table.insertColumn(col);
			i = table.indexOf(col);
		}
		values.set(i, v);
	}

	public Mapx<String, Object> toMapx() {
		Mapx<String, Object> m = new Mapx<>();
		for (int i = 0; i < table.columns.size(); i++) {
			m.put(table.columns.get(i).getColumnName(), values.get(i));
		}
		return m;
	}

}
