/* Stand-in for the host: a cache map that drops its eldest entry past its capacity. */
package com.fenvoza.framework.collection;

import java.util.Map;

public class CacheMapx<K, V> extends Mapx<K, V> {
	private final int max;

	public CacheMapx(int max) {
		this.max = max;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		return size() > max;
	}
}
