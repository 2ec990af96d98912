/*
 * Stand-in for the host: the site index page's template. Its context holds the site (Site.ID,
 * Site.URL, ...), Prefix (empty on published pages at the site root; the preview prefix when
 * previewing), the platform (PlatformID, "pc" by default) and the context path (ContextPath).
 */
package com.fenvoza.contentcore.template.types;

import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.Config;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.schema.ZCSite;

public class SiteIndexTemplate {
	public AbstractExecuteContext getContext(long siteID, String platformID, boolean preview) {
		AbstractExecuteContext context = new AbstractExecuteContext(preview) {
		};
		ZCSite site = SiteUtil.getDAO(siteID);
		if (site != null) {
			context.addRootVariable("Site", site.toMapx());
		}
		context.addRootVariable("PlatformID", platformID == null ? "pc" : platformID);
		context.addRootVariable("Prefix", preview ? SiteBL.getPreviewPrefix(siteID) : "");
		context.addRootVariable("ContextPath", Config.getContextPath());
		return context;
	}
}
