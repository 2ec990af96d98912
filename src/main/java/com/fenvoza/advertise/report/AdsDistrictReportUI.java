/*
 * Builds the advertisement region report from ADDistrict rows of ZCStatItem with PV, UV and IP
 * counts per six-character district code. getDistrictData loads the range and ensures those three
 * columns exist. It then picks one level: the country split, the provinces, or the cities of one
 * province. Each level helper folds the three count maps in the same way and rebuilds a table from
 * the PV map's keys. It then replaces the codes with district names. The chart path asks for no
 * links and drops UV and IP, while the grid path adds trend, rate and links.
 */
package com.fenvoza.advertise.report;

import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.stat.report.ChartUtil;
import com.fenvoza.stat.report.ReportUtil;

import java.util.ArrayList;
import java.util.Date;

@Alias("AdsDistrictReport")
public class AdsDistrictReportUI extends UIFacade {
	@Priv
	public void getChartData() {
		// With needURL false, Item holds plain names and no trend column is added, which keeps the
		// chart data bare.
		DataTable dt = getDistrictData(Request, false);
		dt.sort("Item");
		dt.deleteColumn("UV");
		dt.deleteColumn("IP");
		$S("Data", ChartUtil.getPie3DChart(dt, 8, 1.0));
	}

	@Priv
	public void dgDataBind(DataGridAction dga) {
		DataTable dt = getDistrictData(Request, true);
		// Rate is computed from PV before sorting, and the "%" suffix is added only after the sort
		// so the sort works on numbers.
		ReportUtil.computeRate(dt, "PV", "Rate");
		dt.sort("Rate");
		ReportUtil.addSuffix(dt, "Rate", "%");
		dga.bindData(dt);
	}

	private DataTable getDistrictData(Mapx<String, Object> params, boolean needURL) {
		String code = params.getString("Code");
		String type = params.getString("Type");
		Date startDate = DateUtil.parse(params.getString("StartDate"));
		Date endDate = DateUtil.parse(params.getString("EndDate"));
		String startPeriod = DateUtil.toString(startDate, "yyyyMM");
		String endPeriod = DateUtil.toString(endDate, "yyyyMM");

		Q qb = new Q("select * from ZCStatItem where SiteID=? and Type='ADDistrict' and Period>=? and Period<=?",
				SiteBL.getCurrentSite(), startPeriod, endPeriod);
		DataTable dt = ReportUtil.toItemTable(qb.fetch(), startDate, endDate, true);
		// A range with no PV, UV or IP entries could lack those columns, and the later toMapx and
		// set calls rely on them.
		for (String s : new String[] { "PV", "UV", "IP" }) {
			if (!dt.containsColumn(s)) {
				dt.insertColumn(s);
			}
		}

		if ("C".equals(type)) {
			dt = getCountryData(dt, needURL);
		} else {
			// An empty code or "000000" means no province is chosen, so the provinces are listed.
			if (StringUtil.isEmpty(code) || code.equals("000000")) {
				dt = getProvinceData(dt, needURL);
			} else {
				dt = getCityTable(dt, code, needURL);
			}
		}

		return dt;
	}

	private DataTable getCountryData(DataTable src, boolean needURL) {
		Mapx<String, Object> pvMap = src.toMapx("Item", "PV");
		Mapx<String, Object> uvMap = src.toMapx("Item", "UV");
		Mapx<String, Object> ipMap = src.toMapx("Item", "IP");

		ArrayList<Mapx<String, Object>> itemMaps = new ArrayList<Mapx<String, Object>>();
		itemMaps.add(pvMap);
		itemMaps.add(uvMap);
		itemMaps.add(ipMap);
		// Every code that does not start with "000" is added into "000000" and removed. Codes
		// starting with "000" stay separate; for example, entries 110105=5 and 310000=2 become
		// 000000=7.
		for (Mapx<String, Object> itemMap : itemMaps) {
			for (String k : itemMap.keySet()) {
				if (!k.startsWith("000")) {
					itemMap.put("000000", itemMap.getInt("000000") + itemMap.getInt(k));
					itemMap.remove(k);
				}
			}
		}
		// The new table reuses the source columns, and the PV map's keys decide the rows, so a key
		// that exists only in the UV or IP map is dropped.
		DataTable dt = new DataTable(src.getDataColumns(), null);
		for (String k : pvMap.keySet()) {
			dt.insertRow((Object[]) null);
			DataRow dr = dt.getDataRow(dt.getRowCount() - 1);
			dr.set("Item", k);
			dr.set("PV", pvMap.getInt(k));
			dr.set("UV", uvMap.getInt(k));
			dr.set("IP", ipMap.getInt(k));
		}

		if (needURL) {
			ReportUtil.addTrend(dt, "ADDistrict", "PV");
		}

		Mapx<String, Object> map = new Q("select code,name from ZDDistrict where TreeLevel=0").fetch().toMapx(0, 1);
		map.put("000999", Lang.get("Stat.UnknownRegion"));
		for (DataRow dr : dt) {
			String item = dr.getString("Item");
			String name = map.getString(item);
			// Only the aggregated "000000" row becomes a link, and it leads to the province view
			// (Type=P).
			dr.set("Item", needURL && "000000".equals(item) ? "<a href='district.zhtml?Type=P&Code=" + item + "'>" + name + "</a>" : name);
		}

		return dt;
	}

	private DataTable getProvinceData(DataTable src, boolean needURL) {
		Mapx<String, Object> pvMap = src.toMapx("Item", "PV");
		Mapx<String, Object> uvMap = src.toMapx("Item", "UV");
		Mapx<String, Object> ipMap = src.toMapx("Item", "IP");

		ArrayList<Mapx<String, Object>> itemMaps = new ArrayList<Mapx<String, Object>>();
		itemMaps.add(pvMap);
		itemMaps.add(uvMap);
		itemMaps.add(ipMap);
		for (Mapx<String, Object> itemMap : itemMaps) {
			for (String k : itemMap.keySet()) {
				// A city code is folded into its province code, made of the first two digits plus
				// "0000". For example, 110105 adds into 110000.
				if (!k.startsWith("000")) {
					String provCode = k.substring(0, 2) + "0000";
					if (!provCode.equals(k)) {
						itemMap.put(provCode, itemMap.getInt(provCode) + itemMap.getInt(k));
						itemMap.remove(k);
					}
				}
				// After folding, only province codes and "000000" remain; other codes starting
				// with "000" are dropped.
				if (!k.equals("000000")) {
					if ((k.startsWith("000")) || (!k.endsWith("0000"))) {
						itemMap.remove(k);
					}
				}
			}
			// A positive "000000" total is shown as the unknown region "000999".
			if (itemMap.getInt("000000") > 0) {
				itemMap.put("000999", itemMap.getInt("000000"));
				itemMap.remove("000000");
			}
		}
		DataTable dt = new DataTable(src.getDataColumns(), null);
		for (String k : pvMap.keySet()) {
			dt.insertRow((Object[]) null);
			DataRow dr = dt.getDataRow(dt.getRowCount() - 1);
			dr.set("Item", k);
			dr.set("PV", pvMap.getInt(k));
			dr.set("UV", uvMap.getInt(k));
			dr.set("IP", ipMap.getInt(k));
		}

		if (needURL) {
			ReportUtil.addTrend(dt, "ADDistrict", "PV");
		}

		Mapx<String, Object> map = new Q("select code,name from ZDDistrict where TreeLevel=1").fetch().toMapx(0, 1);
		map.put("000999", Lang.get("Stat.UnknownRegion"));
		for (DataRow dr : dt) {
			String item = dr.getString("Item");
			String name = map.getString(item);
			// Each province row except the unknown region links to its own city view.
			dr.set("Item", needURL && !"000999".equals(item) ? "<a href='district.zhtml?Type=P&Code=" + item + "'>" + name + "</a>" : name);
		}

		return dt;
	}

	private DataTable getCityTable(DataTable src, String province, boolean needURL) {
		Mapx<String, Object> pvMap = src.toMapx("Item", "PV");
		Mapx<String, Object> uvMap = src.toMapx("Item", "UV");
		Mapx<String, Object> ipMap = src.toMapx("Item", "IP");

		ArrayList<Mapx<String, Object>> itemMaps = new ArrayList<Mapx<String, Object>>();
		itemMaps.add(pvMap);
		itemMaps.add(uvMap);
		itemMaps.add(ipMap);

		// The two-digit prefix selects the province's cities. The province's own code keeps only
		// counts that no city could be given, so they move to "000999".
		String prefix = province.substring(0, 2);
		for (Mapx<String, Object> itemMap : itemMaps) {
			for (String k : itemMap.keySet()) {
				if (!k.startsWith(prefix)) {
					itemMap.remove(k);
				}
			}
			// getInt on an absent province key gives 0 here, so the unknown row still appears.
			itemMap.put("000999", itemMap.getInt(province));
			itemMap.remove(province);
		}
		DataTable dt = new DataTable(src.getDataColumns(), null);
		for (String k : pvMap.keySet()) {
			dt.insertRow((Object[]) null);
			DataRow dr = dt.getDataRow(dt.getRowCount() - 1);
			dr.set("Item", k);
			dr.set("PV", pvMap.getInt(k));
			dr.set("UV", uvMap.getInt(k));
			dr.set("IP", ipMap.getInt(k));
		}

		if (needURL) {
			ReportUtil.addTrend(dt, "ADDistrict", "PV");
		}

		// Level-2 names are loaded, together with every code under prefixes 11, 12, 31 and 50,
		// because those codes may not sit at level 2.
		Mapx<String, Object> map = new Q("select code,name from ZDDistrict where code like '11%' or code like '12%' or code like '31%' or code like '50%' or TreeLevel=2").fetch().toMapx(0, 1);
		map.put("000999", Lang.get("Stat.UnknownRegion"));
		for (DataRow dr : dt) {
			String item = dr.getString("Item");
			String name = map.getString(item);
			dr.set("Item", name);
		}

		return dt;
	}
}
