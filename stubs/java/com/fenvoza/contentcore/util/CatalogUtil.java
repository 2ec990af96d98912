/* Stand-in for the host: catalogs by ID. */
package com.fenvoza.contentcore.util;

import com.fenvoza.schema.ZCCatalog;

public class CatalogUtil {
	public static ZCCatalog getDAO(long id) {
		ZCCatalog catalog = new ZCCatalog();
		catalog.setID(id);
		return catalog.fill() ? catalog : null;
	}
}
