/* Stand-in for the host: the one embedded H2 database (JDBC), its URL a setting (fenvoza.db). */
package com.fenvoza.framework.data;

import com.fenvoza.framework.Config;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

public class DB {
	static final Object lock = new Object();
	private static Connection conn;

	static Connection conn() throws SQLException {
		if (conn == null || conn.isClosed()) {
			conn = DriverManager.getConnection(Config.getDatabaseURL(), "sa", "");
		}
		return conn;
	}

	/** Runs a script of statements separated by ";" at line ends. */
	public static void runScript(String script) throws SQLException {
		synchronized (lock) {
			try (Statement st = conn().createStatement()) {
				for (String sql : script.split(";\\s*(\\r?\\n|$)")) {
					if (!sql.trim().isEmpty()) {
						st.execute(sql);
					}
				}
			}
		}
	}

	static void bind(PreparedStatement ps, List<Object> params) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			Object v = params.get(i);
			if (v instanceof Date) {
				ps.setTimestamp(i + 1, new java.sql.Timestamp(((Date) v).getTime()));
			} else {
				ps.setObject(i + 1, v);
			}
		}
	}

	static DataTable fetch(String sql, List<Object> params) {
		synchronized (lock) {
			try (PreparedStatement ps = conn().prepareStatement(sql)) {
				bind(ps, params);
				try (ResultSet rs = ps.executeQuery()) {
					ResultSetMetaData md = rs.getMetaData();
					DataTable dt = new DataTable();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						dt.insertColumn(md.getColumnLabel(i));
					}
					while (rs.next()) {
						Object[] vs = new Object[md.getColumnCount()];
						for (int i = 0; i < vs.length; i++) {
							Object v = rs.getObject(i + 1);
							vs[i] = v instanceof Clob ? ((Clob) v).getSubString(1, (int) ((Clob) v).length()) : v;
						}
						dt.insertRow(vs);
					}
					return dt;
				}
			} catch (SQLException e) {
				throw new RuntimeException(e.getMessage() + " [" + sql + "]", e);
			}
		}
	}

	static int execute(String sql, List<Object> params) throws SQLException {
		synchronized (lock) {
			try (PreparedStatement ps = conn().prepareStatement(sql)) {
				bind(ps, params);
				return ps.executeUpdate();
			}
		}
	}

	static void executeBatch(String sql, List<List<Object>> batches) throws SQLException {
		synchronized (lock) {
			try (PreparedStatement ps = conn().prepareStatement(sql)) {
				for (List<Object> b : batches) {
					bind(ps, b);
					ps.addBatch();
				}
				ps.executeBatch();
			}
		}
	}

	/** Runs work in one JDBC transaction; false (rolled back) when it fails. */
	static boolean inTransaction(SQLWork work) {
		synchronized (lock) {
			try {
				Connection c = conn();
				c.setAutoCommit(false);
				try {
					work.run();
					c.commit();
					return true;
				} catch (Exception e) {
					c.rollback();
					System.err.println("Transaction rolled back: " + e.getMessage());
					return false;
				} finally {
					c.setAutoCommit(true);
				}
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}
	}

	interface SQLWork {
		void run() throws Exception;
	}

}
