/*
 * Stand-in for the host: cached objects by provider, type and key (keys compared as strings). A miss
 * asks the provider (onTypeNotFound, onKeyNotFound), then looks again.
 */
package com.fenvoza.framework.cache;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.AbstractExtendService;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
	private static final Map<String, Mapx<String, Object>> maps = new HashMap<>();

	private static CacheDataProvider provider(String providerID) {
		return (CacheDataProvider) AbstractExtendService.getService("CacheProvider").get(providerID);
	}

	private static synchronized Mapx<String, Object> map(String providerID, String type, boolean create) {
		String name = providerID + "." + type;
		if (!maps.containsKey(name) && provider(providerID) != null) {
			provider(providerID).onTypeNotFound(type);
		}
		if (!maps.containsKey(name) && create) {
			maps.put(name, new Mapx<>());
		}
		return maps.get(name);
	}

	private static synchronized Mapx<String, Object> lookUp(String providerID, String type, Object key) {
		Mapx<String, Object> map = map(providerID, type, false);
		if (map != null && !map.containsKey(String.valueOf(key)) && provider(providerID) != null) {
			provider(providerID).onKeyNotFound(type, String.valueOf(key));
		}
		return map;
	}

	public static synchronized Object get(String providerID, String type, Object key) {
		Mapx<String, Object> map = lookUp(providerID, type, key);
		return map == null ? null : map.get(String.valueOf(key));
	}

	public static synchronized boolean contains(String providerID, String type, Object key) {
		Mapx<String, Object> map = lookUp(providerID, type, key);
		return map != null && map.containsKey(String.valueOf(key));
	}

	public static synchronized void set(String providerID, String type, Object key, Object value) {
		map(providerID, type, true).put(String.valueOf(key), value);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static synchronized void setMapx(String providerID, String type, Mapx map) {
		maps.put(providerID + "." + type, map);
	}

	public static synchronized void remove(String providerID, String type, Object key) {
		Mapx<String, Object> map = maps.get(providerID + "." + type);
		if (map != null) {
			map.remove(String.valueOf(key));
		}
	}

	/** Drops every cached object, as after the host's data changed beneath the cache. */
	public static synchronized void clear() {
		maps.clear();
	}
}
