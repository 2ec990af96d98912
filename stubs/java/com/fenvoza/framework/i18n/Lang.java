/* Stand-in for the host: language strings, loaded from the properties files that descriptors name. */
package com.fenvoza.framework.i18n;

import com.fenvoza.framework.ui.resource.UIResourceFile;

import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Properties;

public class Lang {
	private static final Properties strings = new Properties();

	public static void load(String resource) throws IOException {
		strings.load(new StringReader(new UIResourceFile(resource).readText()));
	}

	/** The string of a key with {0}, {1}... filled from args; an unknown key gives the key. */
	public static String get(String key, Object... args) {
		String s = strings.getProperty(key);
		if (s == null) {
			return key;
		}
		return args == null || args.length == 0 ? s : MessageFormat.format(s.replace("'", "''"), args);
	}
}
