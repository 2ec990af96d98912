/* Stand-in for the host: sites by ID, and a site's publish root on a platform. */
package com.fenvoza.contentcore.util;

import com.fenvoza.schema.ZCSite;

public class SiteUtil {
	public static ZCSite getDAO(long id) {
		ZCSite site = new ZCSite();
		site.setID(id);
		return site.fill() ? site : null;
	}

	public static String getSiteRoot(long siteID, String platformID) {
		return PublishPlatformUtil.getPublishPlatformRoot(siteID, platformID);
	}
}
