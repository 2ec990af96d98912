/* Stand-in for the host: the Y/N code. */
package com.fenvoza.platform.code;

import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;

public class YesOrNo {
	public static boolean isYes(String value) {
		return "Y".equals(value);
	}

	public static String getYesIcon() {
		return "icons/icon_yes.png";
	}

	public static String getNoIcon() {
		return "icons/icon_no.png";
	}

	/** Shows a Y/N column as icons: in a column of its own (column + "Icon") or in its place. */
	public static void decodeYesOrNoIcon(DataTable dt, String column, boolean newColumn) {
		String target = newColumn ? column + "Icon" : column;
		for (DataRow dr : dt) {
			dr.set(target, "<img src='" + (isYes(dr.getString(column)) ? getYesIcon() : getNoIcon()) + "' />");
		}
	}
}
