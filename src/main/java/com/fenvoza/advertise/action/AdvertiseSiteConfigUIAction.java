/*
 * Adds the advertising section to the site configuration page by including its zhtml template, and
 * is always enabled.
 */
package com.fenvoza.advertise.action;

import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.action.ZhtmlContext;
import com.fenvoza.framework.extend.action.ZhtmlExtendAction;

public class AdvertiseSiteConfigUIAction extends ZhtmlExtendAction {

	public void execute(ZhtmlContext context) throws ExtendException {
		
		
		context.include("advertise/advertiseSiteConfigExtend.zhtml");
	
	}

	@Override
	public boolean isUsable() {
		return true;
	}

}
