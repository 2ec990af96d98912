/* Stand-in for the host: a bounded queue that drops its oldest element when full. */
package com.fenvoza.framework.collection;

import java.util.ArrayList;

public class Queuex<T> {
	private final int max;
	private final ArrayList<T> list = new ArrayList<>();

	public Queuex(int max) {
		this.max = max;
	}

	public synchronized void push(T t) {
		if (list.size() >= max) {
			list.remove(0);
		}
		list.add(t);
	}

	public synchronized T get(int i) {
		return list.get(i);
	}

	public synchronized int size() {
		return list.size();
	}

	public synchronized void clear() {
		list.clear();
	}
}
