/*
 * Builds the per-ad-position statistics report from monthly ZCStatItem rows of type ADPosition,
 * covering Show and Click counts. getData turns those rows into an item table for the requested
 * date range, sorts it by Show and attaches a readable position name to each row. getChartData
 * reshapes that table into pie-chart data, and dgDataBind adds a trend and a click rate for the
 * grid. Both read their StartDate and EndDate from the current Request.
 */
package com.fenvoza.advertise.report;

import com.fenvoza.advertise.util.AdvertiseCache;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.NumberUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.stat.report.ChartUtil;
import com.fenvoza.stat.report.ReportUtil;

import java.util.Date;

@Alias("AdsPositionReport")
public class AdsPositionReportUI extends UIFacade {
	@Priv
	public void getChartData() {
		DataTable dt = getData(Request);
		dt.deleteColumn("Click");
		dt.deleteColumn("Item");
		// Show is removed and inserted again, which moves its values after the remaining name
		// column.
		Object[] vs = dt.getColumnValues("Show");
		dt.deleteColumn("Show");
		dt.insertColumn("Show", vs);

		$S("Data", ChartUtil.getPie3DChart(dt, 8, 1.0));
	}

	@Priv
	public void dgDataBind(DataGridAction dga) {
		DataTable dt = getData(Request);
		// Positions with zero or missing Show keep "0.0%", which avoids division by zero.
		dt.insertColumn("ClickRate", "0.0%");
		ReportUtil.addTrend(dt, "ADPosition", "Click");
		for (DataRow dr : dt) {
			long show = dr.getLong("Show");
			long click = dr.getLong("Click");
			if (show > 0) {
				// Worked example: 12 clicks on 800 shows gives 1.5, shown as "1.5%".
				dr.set("ClickRate", NumberUtil.round(click * 100.0 / show, 2) + "%");
			}
		}

		dga.bindData(dt);
	}

	@Priv
	public DataTable getData(Mapx<String, Object> params) {
		Date startDate = DateUtil.parse(params.getString("StartDate"));
		Date endDate = DateUtil.parse(params.getString("EndDate"));
		// Monthly periods bound the query, while toItemTable receives the exact dates.
		String startPeriod = DateUtil.toString(startDate, "yyyyMM");
		String endPeriod = DateUtil.toString(endDate, "yyyyMM");

		Q qb = new Q("select * from ZCStatItem where SiteID=? and Type='ADPosition' and SubType in ('Show','Click') and Period>=? and Period<=?",
				SiteBL.getCurrentSite(), startPeriod, endPeriod);
		DataTable dt = ReportUtil.toItemTable(qb.fetch(), startDate, endDate);
		dt.sort("Show");

		dt.insertColumn("ItemName");
		for (DataRow dr : dt) {
			long item = dr.getLong("Item");
			String name = null;
			// Cached positions are used first, and BZCAdPosition is queried only on a cache miss.
			ZCAdPosition position = AdvertiseCache.getAdPosition(item);
			if (position != null)
				name = position.getPositionName();
			else {
				name = new Q("select PositionName from BZCAdPosition where id=?", item).executeString();
			}
			// An empty result from both sources labels the position as deleted.
			if (StringUtil.isEmpty(name))
				name = "@{Advertise.PositionDeleted}";
			dr.set("ItemName", name);
		}

		return dt;
	}
}
