/* Stand-in for the host: a SQL statement with "?" parameters, run on the host's database. */
package com.fenvoza.framework.data;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Q {
	private final StringBuilder sql = new StringBuilder();
	private final List<Object> params = new ArrayList<>();
	private boolean batchMode;
	private final List<List<Object>> batches = new ArrayList<>();

	public Q() {
	}

	public Q(String sql, Object... args) {
		append(sql, args);
	}

	public Q append(String part, Object... args) {
		sql.append(part);
		if (args != null) {
			params.addAll(Arrays.asList(args));
		}
		return this;
	}

	public Q where() {
		return append(" where ");
	}

	public Q and() {
		return append(" and ");
	}

	public Q eq(String column, Object value) {
		return append(column + "=?", value);
	}

	/** column in (...) over a comma-separated list of values. */
	public Q in(String column, String commaValues) {
		String[] vs = commaValues == null ? new String[0] : commaValues.split(",");
		if (vs.length == 0) {
			return append("1=0");
		}
		return append(column + " in (" + String.join(",", java.util.Collections.nCopies(vs.length, "?")) + ")", (Object[]) vs);
	}

	public String getSQL() {
		return sql.toString();
	}

	public List<Object> getParams() {
		return params;
	}

	public void setBatchMode(boolean batchMode) {
		this.batchMode = batchMode;
	}

	/** In batch mode, adds values to the batch row being built. */
	public void add(Object... values) {
		params.addAll(Arrays.asList(values));
	}

	public void addBatch() {
		batches.add(new ArrayList<>(params));
		params.clear();
	}

	public DataTable fetch() {
		return DB.fetch(getSQL(), params);
	}

	/** One page of the rows: pageSize rows from page pageIndex (counted from 0). */
	public DataTable fetch(int pageSize, int pageIndex) {
		List<Object> ps = new ArrayList<>(params);
		ps.add(pageSize);
		ps.add((long) pageSize * pageIndex);
		return DB.fetch(getSQL() + " limit ? offset ?", ps);
	}

	public Object executeOneValue() {
		DataTable dt = fetch();
		return dt.getRowCount() == 0 ? null : dt.get(0).get(0);
	}

	public String executeString() {
		Object v = executeOneValue();
		return v == null ? null : String.valueOf(v);
	}

	public long executeLong() {
		Object v = executeOneValue();
		return v == null ? 0 : ((Number) v).longValue();
	}

	public int executeInt() {
		return (int) executeLong();
	}

	/** Runs an update; in batch mode, every batch row. */
	public int executeNoQuery() {
		try {
			if (batchMode) {
				if (!batches.isEmpty()) {
					DB.executeBatch(getSQL(), batches);
				}
				return batches.size();
			}
			return DB.execute(getSQL(), params);
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage() + " [" + sql + "]", e);
		}
	}
}
