/*
 * Adds an advertisement statistics group and four report links below it to the statistics menu
 * table.
 */
package com.fenvoza.advertise.action;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.stat.point.AddStatMenu;

public class AddStatMenuAction extends AddStatMenu {

	@Override
	public boolean isUsable() {
		return true;
	}

	@Override
	public void execute(DataTable dt) {
		// Numbering continues from the last row's first column. For example, last ID 10 gives a
		// group row 11 with parent 0, then report rows 12 to 15 with parent 11. The table must
		// have at least one row.
		int id = dt.getInt(dt.getRowCount() - 1, 0);
		int pid = id + 1;
		dt.insertRow(++id, 0, Lang.get("Advertise.AdvertisStat"), "");
		dt.insertRow(++id, pid, Lang.get("Advertise.RecentHitRecords"),
				"advertise/reports/lastHit.zhtml");
		dt.insertRow(++id, pid, Lang.get("Advertise.AdvertiseHitRate"),
				"advertise/reports/advertise.zhtml");
		dt.insertRow(++id, pid, Lang.get("Advertise.PositionHitRate"),
				"advertise/reports/position.zhtml");
		dt.insertRow(++id, pid, Lang.get("Advertise.RegionalDistribution"),
				"advertise/reports/district.zhtml");
	}

}
