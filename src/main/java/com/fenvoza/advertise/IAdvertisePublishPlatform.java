/*
 * Contract for a platform that can publish an advertisement position and return a preview of it.
 */
package com.fenvoza.advertise;

import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.schema.ZCAdPosition;

public interface IAdvertisePublishPlatform extends IExtendItem {
	public String getPlatformID();

	public void publish(ZCAdPosition adp);

	/**
	 * 预览广告位
	 */
	public String preview(ZCAdPosition adp);

}
