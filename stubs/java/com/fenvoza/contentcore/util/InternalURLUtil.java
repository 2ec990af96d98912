/*
 * Stand-in for the host: internal links, "internal://CATALOGID" to a catalog and
 * "internal://CATALOGID/CONTENTTYPE/CONTENTID" to a content item, resolved under the site's URL.
 */
package com.fenvoza.contentcore.util;

import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.schema.ZCCatalog;

public class InternalURLUtil {
	private static final String SCHEME = "internal://";

	public static boolean isInteralURL(String url) {
		return url != null && url.startsWith(SCHEME);
	}

	public static InternalURL parseInteralURL(String url) {
		String[] parts = url.substring(SCHEME.length()).split("/");
		InternalURL u = new InternalURL();
		u.catalogID = Long.parseLong(parts[0]);
		if (parts.length > 2) {
			u.contentType = parts[1];
			u.contentID = Long.parseLong(parts[2]);
		}
		return u;
	}

	/** The catalog's folder under the site's URL, and for content its page there (ID.html). */
	public static String getActualURL(String url, AbstractExecuteContext context) {
		InternalURL u = parseInteralURL(url);
		ZCCatalog catalog = CatalogUtil.getDAO(u.catalogID);
		String site = context.eval("Site.URL");
		String path = (site == null ? "" : site) + (catalog == null ? "" : catalog.getPath());
		return u.contentID > 0 ? path + u.contentID + ".html" : path;
	}

	public static class InternalURL {
		private long catalogID;
		private String contentType;
		private long contentID;

		public long getCatalogID() {
			return catalogID;
		}

		public String getContentType() {
			return contentType;
		}

		public long getContentID() {
			return contentID;
		}
	}
}
