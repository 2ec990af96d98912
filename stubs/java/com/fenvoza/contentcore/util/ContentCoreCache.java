/* Stand-in for the host: the host's cache provider "ContentCoreCache", holding catalogs (type Catalog). */
package com.fenvoza.contentcore.util;

import com.fenvoza.framework.cache.CacheDataProvider;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.schema.ZCCatalog;

public class ContentCoreCache extends CacheDataProvider {
	public static final String ProviderID = "ContentCoreCache";

	@Override
	public String getExtendItemID() {
		return ProviderID;
	}

	@Override
	public String getExtendItemName() {
		return "Content core cache";
	}

	@Override
	public void onKeyNotFound(String type, String key) {
		ZCCatalog catalog = "Catalog".equals(type) ? CatalogUtil.getDAO(Long.parseLong(key)) : null;
		if (catalog != null) {
			CacheManager.set(ProviderID, type, key, catalog);
		}
	}

	@Override
	public void onTypeNotFound(String type) {
		if ("Catalog".equals(type)) {
			CacheManager.setMapx(ProviderID, type, new Mapx<String, Object>());
		}
	}

	public static ZCCatalog getCatalog(long id) {
		return (ZCCatalog) CacheManager.get(ProviderID, "Catalog", id);
	}
}
