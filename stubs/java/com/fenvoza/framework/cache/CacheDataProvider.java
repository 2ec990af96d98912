/* Stand-in for the host: a cache provider, registered by ID, that fills the cache on a miss. */
package com.fenvoza.framework.cache;

import com.fenvoza.framework.extend.IExtendItem;

public abstract class CacheDataProvider implements IExtendItem {
	public abstract void onKeyNotFound(String type, String key);

	public abstract void onTypeNotFound(String type);
}
