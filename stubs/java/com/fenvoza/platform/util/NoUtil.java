/* Stand-in for the host: new IDs, one counter a name, kept in the host table ZDMaxNo. */
package com.fenvoza.platform.util;

import com.fenvoza.framework.data.Q;

public class NoUtil {
	public static synchronized long getMaxID(String name) {
		long max = new Q("select MaxValue from ZDMaxNo where NoType=?", name).executeLong();
		if (max == 0) {
			new Q("insert into ZDMaxNo (NoType, MaxValue) values (?, ?)", name, 1).executeNoQuery();
		} else {
			new Q("update ZDMaxNo set MaxValue=? where NoType=?", max + 1, name).executeNoQuery();
		}
		return max + 1;
	}

	/** A new ID, while a batch of count rows is being numbered. */
	public static long getMaxID(String name, int count) {
		return getMaxID(name);
	}
}
