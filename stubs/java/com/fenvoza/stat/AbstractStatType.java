/*
 * Stand-in for the host: a stat type. deal counts a visit into VisitCount; update adds the type's
 * counters into ZCStatItem (per site, month Period yyyyMM, Type, SubType, Item, one Count column per
 * day), once an update even when several stat types share the type.
 */
package com.fenvoza.stat;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.stat.util.Visit;
import com.fenvoza.stat.util.VisitCount;

import java.util.Date;

public abstract class AbstractStatType implements IExtendItem {
	public abstract String getStatType();

	public abstract void deal(Visit v);

	public void init() {
	}

	public void onPeriodChange(int type, long current) {
	}

	public void update(Transaction tran, VisitCount vc, long current, boolean isNewMonth, boolean isNewPeriod) {
		String type = getStatType();
		if (!vc.markWritten(type)) {
			return;
		}
		String period = DateUtil.toString(new Date(current), "yyyyMM");
		String count = "Count" + Integer.parseInt(DateUtil.toString(new Date(current), "d"));
		for (long siteID : vc.getSiteMap().keySet()) {
			for (String subType : vc.getSubTypes(siteID, type)) {
				for (String item : vc.getItems(siteID, type, subType)) {
					long n = vc.get(siteID, type, subType, item);
					Object[] key = { siteID, period, type, subType, item };
					if (new Q("select count(1) from ZCStatItem where SiteID=? and Period=? and Type=? and SubType=? and Item=?", key).executeInt() == 0) {
						tran.add(new Q("insert into ZCStatItem (SiteID, Period, Type, SubType, Item, " + count + ") values (?,?,?,?,?,?)", siteID, period, type, subType, item, n));
					} else {
						tran.add(new Q("update ZCStatItem set " + count + "=" + count + "+? where SiteID=? and Period=? and Type=? and SubType=? and Item=?", n, siteID, period, type, subType, item));
					}
				}
			}
		}
	}
}
