/* Stand-in for the host: shapes ZCStatItem rows into report tables. */
package com.fenvoza.stat.report;

import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.NumberUtil;

import java.util.Date;

public class ReportUtil {
	/**
	 * One row an Item, one column a SubType, holding the sum of the day counts (Count1..Count31)
	 * of the days from start to end.
	 */
	public static DataTable toItemTable(DataTable src, Date start, Date end) {
		return toItemTable(src, start, end, false);
	}

	/** As above; with sortByItem the rows come in Item order. */
	public static DataTable toItemTable(DataTable src, Date start, Date end, boolean sortByItem) {
		DataTable dt = new DataTable();
		dt.insertColumn("Item");
		String from = DateUtil.toString(start, "yyyyMMdd");
		String to = DateUtil.toString(end, "yyyyMMdd");
		for (DataRow sr : src) {
			String subType = sr.getString("SubType");
			if (!dt.containsColumn(subType)) {
				dt.insertColumn(subType, 0L);
			}
			DataRow row = null;
			for (DataRow r : dt) {
				if (r.getString("Item").equals(sr.getString("Item"))) {
					row = r;
				}
			}
			if (row == null) {
				dt.insertRow(sr.getString("Item"));
				row = dt.get(dt.getRowCount() - 1);
				for (int i = 1; i < dt.getColumnCount(); i++) {
					row.set(dt.getDataColumns()[i].getColumnName(), 0L);
				}
			}
			long sum = 0;
			for (int day = 1; day <= 31; day++) {
				String date = sr.getString("Period") + (day < 10 ? "0" : "") + day;
				if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
					sum += sr.getLong("Count" + day);
				}
			}
			row.set(subType, row.getLong(subType) + sum);
		}
		if (sortByItem) {
			dt.sort("Item");
		}
		return dt;
	}

	/** Adds the column rateColumn: each row's share of the column's total, in percent. */
	public static void computeRate(DataTable dt, String column, String rateColumn) {
		long total = 0;
		for (DataRow dr : dt) {
			total += dr.getLong(column);
		}
		dt.insertColumn(rateColumn, 0.0);
		for (DataRow dr : dt) {
			if (total > 0) {
				dr.set(rateColumn, NumberUtil.round(dr.getLong(column) * 100.0 / total, 2));
			}
		}
	}

	public static void addSuffix(DataTable dt, String column, String suffix) {
		for (DataRow dr : dt) {
			dr.set(column, dr.getString(column) + suffix);
		}
	}

	/** Adds the column Trend: a link to the day-by-day chart of the row's item. */
	public static void addTrend(DataTable dt, String type, String subType) {
		dt.insertColumn("Trend");
		for (DataRow dr : dt) {
			dr.set("Trend", "<a href='trend.zhtml?Type=" + type + "&SubType=" + subType + "&Item=" + dr.getString("Item") + "'>Trend</a>");
		}
	}
}
