/*
 * Presents an advertisement position record as a page widget: ID, alias, catalog, name, size and
 * add time all come from the wrapped record, and HTML rendering is delegated to AdvertiseBL.
 */
package com.fenvoza.advertise;

import com.fenvoza.advertise.bl.AdvertiseBL;
import com.fenvoza.advertise.code.AdvertisePositionStatusCode;
import com.fenvoza.contentcore.IPageWidget;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.platform.util.PlatformUtil;
import com.fenvoza.schema.ZCAdPosition;

import java.util.Date;

public class AdPositionWidget implements IPageWidget {
	private ZCAdPosition dao;

	public AdPositionWidget(ZCAdPosition adp) {
		dao = adp;
	}

	@Override
	public long getID() {
		return dao.getID();
	}

	@Override
	public String getAlias() {
		return dao.getCode();
	}

	@Override
	public String getPageWidgetTypeID() {
		return AdPositionWidgetType.ID;
	}

	@Override
	public long getCatalogID() {
		return dao.getCatalogID();
	}

	@Override
	public String getName() {
		return dao.getPositionName();
	}

	@Override
	public String getStatusName() {
		// Translates the stored status code into its display name using the position-status code
		// map.
		return PlatformUtil.getCodeMap(AdvertisePositionStatusCode.codeID).getString(dao.getStatus());
	}

	@Override
	public int getWidth() {
		// The stored width is cast to int, so any fractional part or value beyond int range is
		// lost; the height below is treated the same way.
		return (int) dao.getPositionWidth();
	}

	@Override
	public int getHeight() {
		return (int) dao.getPositionHeight();
	}

	@Override
	public void setWidth(int w) {

	}

	@Override
	public void setHeight(int h) {

	}

	@Override
	public Date getAddTime() {
		return dao.getAddTime();
	}

	public String getHtml(AbstractExecuteContext context) {
		return AdvertiseBL.getHtml(context, dao, null);
	}
}
