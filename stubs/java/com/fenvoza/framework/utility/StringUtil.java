/* Stand-in for the host: string helpers that the plug-in calls. */
package com.fenvoza.framework.utility;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** Null, blank or the text "null". */
	public static boolean isNull(String s) {
		return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
	}

	public static boolean isNotNull(String s) {
		return !isNull(s);
	}

	/** The text, or "" for null. */
	public static String noNull(String s) {
		return s == null ? "" : s;
	}

	/** Splits on a literal separator; null or empty text gives an empty array. */
	public static String[] splitEx(String s, String sep) {
		if (isEmpty(s)) {
			return new String[0];
		}
		return s.split(java.util.regex.Pattern.quote(sep), -1);
	}

	public static String htmlEncode(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	public static String urlDecode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}
}
