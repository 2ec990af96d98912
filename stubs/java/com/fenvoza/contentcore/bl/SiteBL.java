/* Stand-in for the host: the current site (the one the console's admin chose) and its preview prefix. */
package com.fenvoza.contentcore.bl;

import com.fenvoza.framework.Config;

public class SiteBL {
	private static long currentSite;

	public static long getCurrentSite() {
		return currentSite;
	}

	public static void setCurrentSite(long siteID) {
		currentSite = siteID;
	}

	/** Pages being previewed find the site's files under the context path. */
	public static String getPreviewPrefix(long siteID) {
		return Config.getContextPath() + siteID + "/";
	}
}
