/*
 * Publishes ad positions for platform "pc" under the ID "PCAdvertise". publish writes the
 * position's JS file through AdvertiseBL.createJSFile, and preview returns generated JS content
 * from AdvertiseBL.generateJsContent.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.IAdvertisePublishPlatform;
import com.fenvoza.advertise.bl.AdvertiseBL;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.schema.ZCAdPosition;

public class AdvertisePCPublishPlatform implements IAdvertisePublishPlatform {
	public static final String ID = "PCAdvertise";
	public static final String name = "广告PC平台发布";

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return name;
	}

	@Override
	public String getPlatformID() {
		return "pc";
	}

	@Override
	public void publish(ZCAdPosition adp) {
		// An empty position makes publish do nothing; preview instead returns null for it.
		if (ObjectUtil.empty(adp)) {
			return;
		}
		AdvertiseBL.createJSFile(adp, "pc");
	}

	@Override
	public String preview(ZCAdPosition adp) {
		if (ObjectUtil.empty(adp)) {
			return null;
		}
		return AdvertiseBL.generateJsContent(adp, "pc", true);
	}
}
