/* Stand-in for the host: the counters of visits since the last stat update, by site, type, subtype and item. */
package com.fenvoza.stat.util;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class VisitCount {
	private static final VisitCount instance = new VisitCount();
	private final Map<Long, Map<String, Map<String, Long>>> sites = new LinkedHashMap<>();
	private final Set<String> written = new HashSet<>();

	public static VisitCount getInstance() {
		return instance;
	}

	private static String key(String type, String subType) {
		return type + "\t" + subType;
	}

	public synchronized void add(long siteID, String type, String subType, String item) {
		sites.computeIfAbsent(siteID, k -> new LinkedHashMap<>()).computeIfAbsent(key(type, subType), k -> new LinkedHashMap<>())
				.merge(item, 1L, Long::sum);
	}

	public synchronized long get(long siteID, String type, String subType, String item) {
		Map<String, Long> items = sites.getOrDefault(siteID, Map.of()).get(key(type, subType));
		return items == null ? 0 : items.getOrDefault(item, 0L);
	}

	public synchronized Set<String> getItems(long siteID, String type, String subType) {
		Map<String, Long> items = sites.getOrDefault(siteID, Map.of()).get(key(type, subType));
		return items == null ? new LinkedHashSet<>() : new LinkedHashSet<>(items.keySet());
	}

	/** The subtypes counted for a type on a site. */
	public synchronized Set<String> getSubTypes(long siteID, String type) {
		Set<String> set = new LinkedHashSet<>();
		for (String k : sites.getOrDefault(siteID, Map.of()).keySet()) {
			if (k.startsWith(type + "\t")) {
				set.add(k.substring(type.length() + 1));
			}
		}
		return set;
	}

	public synchronized Map<Long, Map<String, Map<String, Long>>> getSiteMap() {
		return new LinkedHashMap<>(sites);
	}

	/** Empties the counters of a type, or with prefix of every type that starts with it. */
	public synchronized void clearType(String type, boolean prefix) {
		for (Map<String, Map<String, Long>> types : sites.values()) {
			types.keySet().removeIf(k -> prefix ? k.startsWith(type) : k.startsWith(type + "\t"));
		}
	}

	/** True the first time a type's counters are written in this update. */
	public synchronized boolean markWritten(String type) {
		return written.add(type);
	}

	/** Empties every counter, after an update was committed. */
	public synchronized void clear() {
		sites.clear();
		written.clear();
	}
}
