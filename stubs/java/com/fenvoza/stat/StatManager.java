/*
 * Stand-in for the host: the stat timer (update: every stat type writes its counters in one
 * transaction, then the counters are emptied; changePeriod: period type 1 is a new day) and the
 * stat menu, with its extend actions run.
 */
package com.fenvoza.stat;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.extend.IExtendAction;
import com.fenvoza.stat.point.AddStatMenu;
import com.fenvoza.stat.util.VisitCount;
import com.fenvoza.stat.util.VisitHandler;

import java.util.List;

public class StatManager {
	@SuppressWarnings("unchecked")
	private static List<AbstractStatType> types() {
		return (List<AbstractStatType>) AbstractExtendService.getService("StatType").getAll();
	}

	public static synchronized boolean update() {
		VisitCount vc = VisitCount.getInstance();
		Transaction tran = new Transaction();
		long now = System.currentTimeMillis();
		for (AbstractStatType type : types()) {
			type.update(tran, vc, now, false, false);
		}
		boolean ok = tran.commit();
		vc.clear();
		return ok;
	}

	public static synchronized void changePeriod(int periodType) {
		if (periodType == 1) {
			VisitHandler.newDay();
		}
		for (AbstractStatType type : types()) {
			type.onPeriodChange(periodType, System.currentTimeMillis());
		}
	}

	public static DataTable getMenu() {
		DataTable dt = new DataTable();
		dt.insertColumns(new String[] { "ID", "ParentID", "Name", "URL" });
		dt.insertRow(1, 0, "Site stats", "");
		dt.insertRow(2, 1, "Overview", "stat/overview.zhtml");
		dt.insertRow(3, 1, "Sources", "stat/source.zhtml");
		for (IExtendAction a : ExtendManager.getActions(AddStatMenu.ID)) {
			((AddStatMenu) a).execute(dt);
		}
		return dt;
	}
}
