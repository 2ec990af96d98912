/*
 * Counts ad Show and Click events per site and ad position ID, ignoring non-AD visits and visits
 * whose position ID is 0 or that AdvertiseUtil cannot resolve; a visit with any other event adds
 * nothing.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.util.AdvertiseUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.stat.AbstractStatType;
import com.fenvoza.stat.util.Visit;
import com.fenvoza.stat.util.VisitCount;

public class ADPositionStat extends AbstractStatType {
    private static final String Type = "ADPosition";

    public String getStatType() {
        return Type;
    }

    public void deal(Visit v) {
        if ((StringUtil.isEmpty(v.Type)) || (!"AD".equals(v.Type)))
            return;
        int adpid = v.ADPositionID;
        if ((adpid == 0) || (AdvertiseUtil.getAdPosition(adpid) == null))
            return;
        // Items are keyed by the position ID as a string, so position 7's clicks land under item
        // "7".
        if ("Click".equals(v.Event))
            VisitCount.getInstance().add(v.SiteID, Type, "Click", adpid + "");
        if ("Show".equals(v.Event))
            VisitCount.getInstance().add(v.SiteID, Type, "Show", adpid + "");
    }

    public String getExtendItemID() {
        return getStatType();
    }

    public String getExtendItemName() {
        return "广告版位统计";
    }
}
