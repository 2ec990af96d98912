/* Stand-in for the host: a site's publish root on a platform: <data>/wwwroot/<platform>/<siteID>/. */
package com.fenvoza.contentcore.util;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.template.AbstractExecuteContext;

public class PublishPlatformUtil {
	public static String getPublishPlatformRoot(long siteID, String platformID) {
		return Config.getDataPath() + "wwwroot/" + (platformID == null ? "pc" : platformID) + "/" + siteID + "/";
	}

	public static String getPlatformID(AbstractExecuteContext context) {
		String id = context.eval("PlatformID");
		return id == null ? "pc" : id;
	}
}
