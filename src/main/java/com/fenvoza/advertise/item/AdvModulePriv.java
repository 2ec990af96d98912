/*
 * Describes the advertisement module's privilege item: privilege codes carry the
 * "AdvertiseManage." prefix, and its list comes from table ZCAdPosition with PositionName as the
 * name column.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.contentcore.AbstractWidgetPrivItem;

public class AdvModulePriv extends AbstractWidgetPrivItem {
    public static final String ID = "Advertise";
    public static final String Prefix = "AdvertiseManage.";
    public static final String Edit = "AdvertiseManage.Edit";
    public static final String Delete = "AdvertiseManage.Delete";
    public static final String CommitAudit = "AdvertiseManage.CommitAudit";
    public static final String Audit = "AdvertiseManage.Audit";
    public static final String Publish = "AdvertiseManage.Publish";

    public AdvModulePriv() {
        // Labels the PositionName column in the inherited column map with a localizable key.
        super.tableColumnName
                .put("PositionName", "@{Contentcore.Template.AdpName}");
    }

    public String getExtendItemID() {
        return ID;
    }

    public String getExtendItemName() {
        return "@{Advertise.AdvertiseMemuName}";
    }

    public String getPrefix() {
        return Prefix;
    }

    public String getListTableName() {
        return "ZCAdPosition";
    }

    public String getNameColumn() {
        return "PositionName";
    }
}
