/* Stand-in for the host: chart data of a table's first two columns (name, value) as JSON. */
package com.fenvoza.stat.report;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.json.JSON;

import java.util.ArrayList;
import java.util.List;

public class ChartUtil {
	/** At most maxItems slices; the rest are summed into one named Other. Values are scaled. */
	public static String getPie3DChart(DataTable dt, int maxItems, double scale) {
		List<Object[]> slices = new ArrayList<>();
		double other = 0;
		for (int i = 0; i < dt.getRowCount(); i++) {
			double v = Double.parseDouble(String.valueOf(dt.get(i).get(1))) * scale;
			if (i < maxItems - 1 || dt.getRowCount() == maxItems) {
				slices.add(new Object[] { dt.get(i).get(0), v });
			} else {
				other += v;
			}
		}
		if (dt.getRowCount() > maxItems) {
			slices.add(new Object[] { "Other", other });
		}
		return JSON.toJSONString(slices);
	}
}
