/*
 * Counts clicked ads per visitor district: every AD click adds a PV, a click flagged as a unique
 * visitor also adds a UV, and one flagged both UV and IP also adds an IP count.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.stat.AbstractStatType;
import com.fenvoza.stat.util.Visit;
import com.fenvoza.stat.util.VisitCount;

public class ADDistrictStat extends AbstractStatType {
    private static final String Type = "ADDistrict";

    public String getStatType() {
        return Type;
    }

    public void deal(Visit v) {
        if ((StringUtil.isEmpty(v.Type)) || (!"AD".equals(v.Type)))
            return;
        if (!"Click".equals(v.Event))
            return;
        VisitCount.getInstance().add(v.SiteID, Type, "PV", v.District);
        if (v.UVFlag) {
            VisitCount.getInstance().add(v.SiteID, Type, "UV", v.District);
            // The IP count is nested under the UV check, so IPFlag alone, without UVFlag, adds
            // nothing.
            if (v.IPFlag)
                VisitCount.getInstance().add(v.SiteID, Type, "IP", v.District);
        }
    }

    public String getExtendItemID() {
        return getStatType();
    }

    public String getExtendItemName() {
        return "广告区域统计";
    }
}
