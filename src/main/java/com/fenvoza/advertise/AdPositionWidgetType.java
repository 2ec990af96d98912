/*
 * Registers advertisement positions as the "ADPosition" page widget type. It supplies the icon,
 * the add/edit/detail/preview page URLs, and the names of the delete and publish methods. It also
 * loads position records as AdPositionWidget instances, either one by ID or all for a catalog or
 * site, and counts positions per catalog.
 */
package com.fenvoza.advertise;

import com.fenvoza.advertise.code.AdvertisePositionStatusCode;
import com.fenvoza.advertise.item.AdvModulePriv;
import com.fenvoza.contentcore.AbstractWidgetPrivItem;
import com.fenvoza.contentcore.IPageWidget;
import com.fenvoza.contentcore.IPageWidgetType;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.security.PrivCheck;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCCatalog;

import java.util.ArrayList;
import java.util.List;

public class AdPositionWidgetType implements IPageWidgetType {
	/**
	 * AdPositionWidget returns this same value from getPageWidgetTypeID, which links widgets back
	 * to this type.
	 */
	public static final String ID = "ADPosition";

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "@{Advertise.AdPositionWidgetType}";
	}

	@Override
	public IPageWidget loadWidget(long id) {
		// Loads the record by primary key; a widget is returned without any check that a row was
		// found.
		ZCAdPosition adp = new ZCAdPosition();
		adp.setID(id);
		adp.fill();
		return new AdPositionWidget(adp);
	}

	@Override
	public String getIcon() {
		return "icons/icon003a1.png";
	}

	@Override
	public String getDetailEditURL() {
		return "advertise/advertiseList.zhtml";
	}

	@Override
	public String getAddURL() {
		return "advertise/advertisePositionDialog.zhtml";
	}

	@Override
	public String getEditURL() {
		return "advertise/advertisePositionDialog.zhtml";
	}

	@Override
	public String getPreviewURL() {
		return "advertise/advertisePreview.zhtml";
	}

	@Override
	public String getDeleteMethod() {
		return "AdvertisePosition.delPositon";
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public AbstractWidgetPrivItem getPrivItem() {
		return new AdvModulePriv();
	}

	@Override
	public int getCount(long catalogID, long siteID, boolean isPublished) {
		// Counts only by catalog, adding the published-status condition when isPublished is true.
		Q qb = new Q(
				"select count(1) from ZCAdPosition where CatalogID=?",
				catalogID);
		if (isPublished) {
			qb.append(" and Status=?", AdvertisePositionStatusCode.PUBLISHED);
		}
		return qb.executeInt();
	}

	@Override
	public List<IPageWidget> loadWidgets(long catalogID, long siteID,
			boolean isPublished) {
		// The caller must hold the advertise menu privilege before any positions are read.
		PrivCheck.assertPriv(AdvertisePriv.MenuID);
		// When the catalog exists, its site replaces the siteID argument, so the catalog's own
		// site is always queried.
		ZCCatalog catalog = CatalogUtil.getDAO(catalogID);
		if (!ObjectUtil.empty(catalog)) {
			siteID = catalog.getSiteID();
		}
		Q q = new Q("where SiteID=?", siteID);
		// A catalogID of zero or less skips the catalog condition and returns every position in
		// the site.
		if (catalogID > 0) {
			q.append(" and CatalogID=? ", catalogID);
		}
		if (isPublished) {
			q.append(" and Status=? ", AdvertisePositionStatusCode.PUBLISHED);
		}
		// Newest positions, by ID, come first.
		q.append(" order by ID desc");
		DAOSet<ZCAdPosition> set = new ZCAdPosition().query(q);
		List<IPageWidget> list = new ArrayList<>();
		for (ZCAdPosition adp : set) {
			list.add(new AdPositionWidget(adp));
		}
		return list;
	}

	@Override
	public String getPublishMethod() {
		return "AdvertisePosition.adpPublish";
	}
}
