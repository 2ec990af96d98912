/* Stand-in for the host: the order column of rows shown in a chosen order. */
package com.fenvoza.platform.util;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.orm.DAO;

public class OrderUtil {
	/** A new row comes after those already there. */
	public static long getDefaultOrder() {
		return System.currentTimeMillis();
	}

	/**
	 * Moves the row to the order value target among the rows of the where-part ("and ..."): the rows
	 * between its old value and target shift by one toward its old place.
	 */
	public static void updateOrder(String table, String column, long target, Q wherePart, DAO<?> dao, Transaction tran) {
		long old = dao.toMapx().getLong(column);
		String pk = dao.columns()[0];
		Object id = dao.toMapx().get(pk);
		boolean down = target > old;
		if (target != old) {
			Q q = new Q("update " + table + " set " + column + "=" + column + (down ? "-1" : "+1") + " where " + column
					+ (down ? ">? and " : ">=? and ") + column + (down ? "<=?" : "<?"), down ? old : target, down ? target : old);
			tran.add(q.append(wherePart.getSQL(), wherePart.getParams().toArray()));
		}
		tran.add(new Q("update " + table + " set " + column + "=? where " + pk + "=?", target, id));
	}
}
