/* Stand-in for the host: DAO writes and statements committed together in one JDBC transaction. */
package com.fenvoza.framework.data;

import com.fenvoza.framework.orm.DAO;
import com.fenvoza.framework.orm.DAOSet;

import java.util.ArrayList;
import java.util.List;

public class Transaction {
	public static final int INSERT = 1;
	public static final int UPDATE = 2;
	public static final int DELETE = 3;
	public static final int DELETE_AND_BACKUP = 5;

	private final List<Object[]> ops = new ArrayList<>();

	/** Queues a DAO (or a DAOSet) write: 1 insert, 2 update, 3 delete, 5 delete with backup. */
	public void add(DAO<?> dao, int op) {
		ops.add(new Object[] { dao, op });
	}

	public void add(DAOSet<?> set, int op) {
		for (DAO<?> dao : set) {
			add(dao, op);
		}
	}

	public void add(Q q) {
		ops.add(new Object[] { q, 0 });
	}

	public void deleteAndBackup(DAOSet<?> set) {
		add(set, DELETE_AND_BACKUP);
	}

	public boolean commit() {
		List<Object[]> todo = new ArrayList<>(ops);
		ops.clear();
		return DB.inTransaction(() -> {
			for (Object[] op : todo) {
				if (op[0] instanceof Q) {
					((Q) op[0]).executeNoQuery();
				} else {
					((DAO<?>) op[0]).write((Integer) op[1]);
				}
			}
		});
	}
}
