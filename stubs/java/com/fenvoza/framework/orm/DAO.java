/*
 * Stand-in for the host: a row of one table, its first column the primary key. Subclasses name the
 * table and columns and give typed getters and setters; number and date setters also take text.
 */
package com.fenvoza.framework.orm;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.StringUtil;

import java.util.Collections;
import java.util.Date;

public abstract class DAO<T extends DAO<T>> {
	private final String table;
	private final String[] columns;
	private final Mapx<String, Object> values = new Mapx<>();

	protected DAO(String table, String... columns) {
		this.table = table;
		this.columns = columns;
	}

	public String table() {
		return table;
	}

	public String[] columns() {
		return columns;
	}

	/** Loads the row of this primary key; false when there is none. */
	public boolean fill() {
		DataTable dt = new Q("select * from " + table + " where " + columns[0] + "=?", get(columns[0])).fetch();
		if (dt.getRowCount() == 0) {
			return false;
		}
		setValue(dt.get(0));
		return true;
	}

	public void setValue(DataRow dr) {
		for (String c : columns) {
			if (dr.getDataTable().containsColumn(c)) {
				values.put(c, dr.get(c));
			}
		}
	}

	public Mapx<String, Object> toMapx() {
		Mapx<String, Object> m = new Mapx<>();
		for (String c : columns) {
			m.put(c, values.get(c));
		}
		return m;
	}

	/** Rows of this table; a Q starting with "where" or "order by" is the where-part. */
	public DAOSet<T> query(Q q) {
		return toSet(whole(q).fetch());
	}

	public DAOSet<T> query(Q q, int pageSize, int pageIndex) {
		return toSet(whole(q).fetch(pageSize, pageIndex));
	}

	private Q whole(Q q) {
		String sql = q.getSQL().trim().toLowerCase();
		if (sql.startsWith("where") || sql.startsWith("order by") || sql.isEmpty()) {
			return new Q("select * from " + table + " " + q.getSQL(), q.getParams().toArray());
		}
		return q;
	}

	@SuppressWarnings("unchecked")
	private DAOSet<T> toSet(DataTable dt) {
		DAOSet<T> set = new DAOSet<>();
		for (DataRow dr : dt) {
			try {
				T dao = (T) getClass().getDeclaredConstructor().newInstance();
				dao.setValue(dr);
				set.add(dao);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		return set;
	}

	/** Writes the row: 1 insert, 2 update, 3 delete, 5 delete after a copy into B + table. */
	public void write(int op) {
		String list = String.join(",", columns);
		String marks = String.join(",", Collections.nCopies(columns.length, "?"));
		Object[] vs = new Object[columns.length];
		for (int i = 0; i < vs.length; i++) {
			vs[i] = values.get(columns[i]);
		}
		Object pk = vs[0];
		if (op == 1) {
			new Q("insert into " + table + " (" + list + ") values (" + marks + ")", vs).executeNoQuery();
		} else if (op == 2) {
			Object[] ps = new Object[vs.length];
			System.arraycopy(vs, 1, ps, 0, vs.length - 1);
			ps[vs.length - 1] = pk;
			String sets = String.join("=?,", java.util.Arrays.copyOfRange(columns, 1, columns.length)) + "=?";
			new Q("update " + table + " set " + sets + " where " + columns[0] + "=?", ps).executeNoQuery();
		} else if (op == 3 || op == 5) {
			if (op == 5) {
				new Q("insert into B" + table + " (" + list + ") values (" + marks + ")", vs).executeNoQuery();
			}
			new Q("delete from " + table + " where " + columns[0] + "=?", pk).executeNoQuery();
		}
	}

	protected Object get(String c) {
		return values.get(c);
	}

	protected String getString(String c) {
		return values.getString(c);
	}

	protected long getLong(String c) {
		return values.getLong(c);
	}

	protected Date getDate(String c) {
		Object v = values.get(c);
		return v instanceof Date ? (Date) v : DateUtil.parse(values.getString(c));
	}

	protected void set(String c, Object v) {
		values.put(c, v);
	}

	protected void setLong(String c, String v) {
		values.put(c, StringUtil.isEmpty(v) ? null : Long.valueOf(v.trim()));
	}

	protected void setDate(String c, String v) {
		values.put(c, DateUtil.parse(v));
	}
}
