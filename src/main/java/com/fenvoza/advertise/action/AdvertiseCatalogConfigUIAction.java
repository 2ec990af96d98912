/*
 * Adds the advertisement catalog configuration page into the page being extended; it is always
 * available.
 */
package com.fenvoza.advertise.action;

import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.action.ZhtmlContext;
import com.fenvoza.framework.extend.action.ZhtmlExtendAction;

public class AdvertiseCatalogConfigUIAction extends ZhtmlExtendAction {

	@Override
	public boolean isUsable() {
		return true;
	}

	@Override
	public void execute(ZhtmlContext context) throws ExtendException {
		context.include("advertise/advertiseCatalogConfigExtend.zhtml");

	}
}
