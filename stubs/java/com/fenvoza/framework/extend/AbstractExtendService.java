/*
 * Stand-in for the host: an extension service, one instance per service, holding its items in
 * registration order. Items that share an ID are all kept; get returns the first.
 */
package com.fenvoza.framework.extend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractExtendService<T extends IExtendItem> {
	private static final Map<String, AbstractExtendService<?>> services = new LinkedHashMap<>();
	private final List<T> items = new ArrayList<>();

	protected static AbstractExtendService<?> findInstance(Class<?> serviceClass) {
		return services.get(serviceClass.getName());
	}

	/** A service by its ID: a service class's name, or the name of one of the host's services. */
	public static AbstractExtendService<?> getService(String id) {
		return services.get(id);
	}

	public static Map<String, AbstractExtendService<?>> getServices() {
		return services;
	}

	static void addService(String id, AbstractExtendService<?> service) {
		services.put(id, service);
	}

	public T get(String id) {
		for (T item : items) {
			if (item.getExtendItemID().equals(id)) {
				return item;
			}
		}
		return null;
	}

	public List<T> getAll() {
		return new ArrayList<>(items);
	}

	@SuppressWarnings("unchecked")
	void register(Object item) {
		items.add((T) item);
	}
}
