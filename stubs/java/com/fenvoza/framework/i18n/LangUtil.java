/* Stand-in for the host: replaces @{key} in text with the key's language string. */
package com.fenvoza.framework.i18n;

import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LangUtil {
	private static final Pattern KEY = Pattern.compile("@\\{([^}]+)\\}");

	public static String decode(String text) {
		if (text == null) {
			return null;
		}
		Matcher m = KEY.matcher(text);
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(Lang.get(m.group(1))));
		}
		return m.appendTail(sb).toString();
	}

	public static void decode(DataTable dt, String column) {
		for (DataRow dr : dt) {
			dr.set(column, decode(dr.getString(column)));
		}
	}
}
