/* Stand-in for the host: a list of DAO rows of one table. */
package com.fenvoza.framework.orm;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Transaction;

import java.util.ArrayList;

public class DAOSet<T extends DAO<?>> extends ArrayList<T> {
	/** One row a DAO; an empty set gives a table with no columns. */
	public DataTable toDataTable() {
		DataTable dt = new DataTable();
		if (!isEmpty()) {
			dt.insertColumns(get(0).columns());
		}
		for (T dao : this) {
			dt.insertRow(dao.toMapx().values().toArray());
		}
		return dt;
	}

	/** Replaces the stored rows of these keys with these rows, in one transaction. */
	public boolean deleteAndInsert() {
		Transaction tran = new Transaction();
		tran.add(this, Transaction.DELETE);
		tran.add(this, Transaction.INSERT);
		return tran.commit();
	}
}
