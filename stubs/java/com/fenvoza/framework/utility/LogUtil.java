/* Stand-in for the host: the log, written to standard error. */
package com.fenvoza.framework.utility;

public class LogUtil {
	public static boolean debugEnabled = Boolean.getBoolean("fenvoza.debug");

	public static void debug(String s) {
		if (debugEnabled) {
			System.err.println("DEBUG " + s);
		}
	}

	public static void info(String s) {
		if (debugEnabled) {
			System.err.println("INFO " + s);
		}
	}

	public static void warn(String s) {
		System.err.println("WARN " + s);
	}
}
