/* Stand-in for the host: names of districts, from the host's district table ZDDistrict. */
package com.fenvoza.platform.bl;

import com.fenvoza.framework.data.Q;

public class DistrictBL {
	public static String getDistrictName(String code) {
		return new Q("select Name from ZDDistrict where Code=?", code).executeString();
	}
}
