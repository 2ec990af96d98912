/* Stand-in for the host: an in-memory table of rows and named columns (names without regard to case). */
package com.fenvoza.framework.data;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataTable implements Iterable<DataRow> {
	final List<DataColumn> columns = new ArrayList<>();
	final List<DataRow> rows = new ArrayList<>();

	public DataTable() {
	}

	public DataTable(DataColumn[] cols, Object[][] values) {
		for (DataColumn c : cols) {
			columns.add(new DataColumn(c.getColumnName()));
		}
		if (values != null) {
			for (Object[] v : values) {
				insertRow(v);
			}
		}
	}

	int indexOf(String col) {
		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i).getColumnName().equalsIgnoreCase(col)) {
				return i;
			}
		}
		return -1;
	}

	public DataColumn[] getDataColumns() {
		return columns.toArray(new DataColumn[0]);
	}

	public boolean containsColumn(String col) {
		return indexOf(col) >= 0;
	}

	public void insertColumns(String[] cols) {
		for (String c : cols) {
			insertColumn(c);
		}
	}

	public void insertColumn(String col) {
		insertColumn(col, (Object) null);
	}

	/** Adds a column holding the same value on every row. */
	public void insertColumn(String col, Object value) {
		columns.add(new DataColumn(col));
		for (DataRow r : rows) {
			r.values.add(value);
		}
	}

	/** Adds a column holding values[i] on row i. */
	public void insertColumn(String col, Object[] values) {
		insertColumn(col);
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).values.set(columns.size() - 1, values[i]);
		}
	}

	public void deleteColumn(String col) {
		int i = indexOf(col);
		if (i >= 0) {
			columns.remove(i);
			for (DataRow r : rows) {
				r.values.remove(i);
			}
		}
	}

	public Object[] getColumnValues(String col) {
		Object[] vs = new Object[rows.size()];
		for (int i = 0; i < vs.length; i++) {
			vs[i] = rows.get(i).get(col);
		}
		return vs;
	}

	/** Adds a row of values in column order; a null array adds an empty row. */
	public void insertRow(Object... values) {
		List<Object> list = new ArrayList<>(Arrays.asList(new Object[columns.size()]));
		for (int i = 0; values != null && i < values.length && i < list.size(); i++) {
			list.set(i, values[i]);
		}
		rows.add(new DataRow(this, list));
	}

	public void insertRow(DataRow dr) {
		DataRow r = new DataRow(this, new ArrayList<>(Arrays.asList(new Object[columns.size()])));
		for (DataColumn c : dr.table.columns) {
			if (containsColumn(c.getColumnName())) {
				r.set(c.getColumnName(), dr.get(c.getColumnName()));
			}
		}
		rows.add(r);
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columns.size();
	}

	public DataRow get(int i) {
		return rows.get(i);
	}

	public DataRow getDataRow(int i) {
		return rows.get(i);
	}

	public int getInt(int row, int col) {
		return (int) NumberUtil.toLong(rows.get(row).get(col));
	}

	/** Sorts rows by a column, largest first (numbers as numbers, else as text). */
	public void sort(String col) {
		rows.sort((a, b) -> compare(b.get(col), a.get(col)));
	}

	static int compare(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	public Mapx<String, Object> toMapx(String keyCol, String valueCol) {
		Mapx<String, Object> m = new Mapx<>();
		for (DataRow r : rows) {
			m.put(r.getString(keyCol), r.get(valueCol));
		}
		return m;
	}

	public Mapx<String, Object> toMapx(int keyCol, int valueCol) {
		Mapx<String, Object> m = new Mapx<>();
		for (DataRow r : rows) {
			m.put(String.valueOf(r.get(keyCol)), r.get(valueCol));
		}
		return m;
	}

	/** Adds the column col + "Name" holding map's value for each row's value of col. */
	public void decodeColumn(String col, Map<?, ?> map) {
		String name = col + "Name";
		insertColumn(name);
		for (DataRow r : rows) {
			Object v = map.get(r.getString(col));
			r.set(name, v == null ? r.get(col) : v);
		}
	}

	@Override
	public Iterator<DataRow> iterator() {
		return new ArrayList<>(rows).iterator();
	}

	/** Columns and rows, tab-separated, one line a row. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (DataColumn c : columns) {
			sb.append(sb.length() > 0 ? "\t" : "").append(c.getColumnName());
		}
		for (DataRow r : rows) {
			sb.append("\n");
			for (int i = 0; i < r.values.size(); i++) {
				sb.append(i > 0 ? "\t" : "").append(r.values.get(i));
			}
		}
		return sb.toString();
	}
}
