/*
 * Lists the latest advertisement hits for the current site, one page at a time, with a running row
 * number. When RetainAllVisitLog is "Y", the page comes from ZCADHitLog sorted newest first.
 * Otherwise it is cut from the in-memory set that ADLeafStat returns.
 */
package com.fenvoza.advertise.report;

import com.fenvoza.advertise.item.ADLeafStat;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.ui.control.DataListAction;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.stat.config.RetainAllVisitLog;

@Alias("AdsLastHitReport")
public class AdsLastHitReportUI extends UIFacade {
	@Priv
	public void dgDataBind(DataListAction dga) {
		long siteID = SiteBL.getCurrentSite();
		DataTable dt = null;
		if ("Y".equals(RetainAllVisitLog.getValue())) {
			Q qb = new Q("select * from ZCADHitLog where SiteID=? order by AddTime desc", siteID);
			dt = qb.fetch(dga.getPageSize(), dga.getPageIndex());
			dga.setTotal(qb);
		} else {
			dt = ADLeafStat.getHitlogSet(siteID, false).toDataTable();
			int total = dt.getRowCount();
			// Worked example: page size 20 with page index 2 copies rows 40 to 59, and the copy
			// stops early at total.
			int start = dga.getPageIndex() * dga.getPageSize();
			int end = (dga.getPageIndex() + 1) * dga.getPageSize();
			DataTable paged = new DataTable(dt.getDataColumns(), null);
			for (int i = start; i < end && i < total; i++) {
				paged.insertRow(dt.getDataRow(i));
			}
			dga.setTotal(total);
			dt = paged;
		}
		dt.insertColumn("RowNo");
		// Numbering starts at the page offset, so on page index 2 of size 20 the first row is 41.
		int rowNo = dga.getPageSize() * dga.getPageIndex();
		for (DataRow dr : dt) {
			// Empty District and Language values are replaced with placeholder labels before
			// binding.
			if (StringUtil.isEmpty(dr.getString("District"))) {
				dr.set("District", "@{Stat.UnknownRegion}");
			}
			if (StringUtil.isEmpty(dr.getString("Language"))) {
				dr.set("Language", "@{Contentcore.UnKnow}");
			}
			rowNo++;
			dr.set("RowNo", rowNo);
		}
		dga.bindData(dt);
	}
}
