/* Stand-in for the host: the content operation log, written to the host's log. */
package com.fenvoza.contentcore.bl;

import com.fenvoza.framework.utility.LogUtil;

public class ContentLogBL {
	public static void success(long catalogID, String type, long id, String operation, String message) {
		LogUtil.info("content log: " + type + " " + id + " " + operation + " ok " + message);
	}

	public static void fail(long catalogID, String type, long id, String operation, String message) {
		LogUtil.warn("content log: " + type + " " + id + " " + operation + " failed " + message);
	}
}
