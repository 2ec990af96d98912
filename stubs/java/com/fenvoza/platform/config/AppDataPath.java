/* Stand-in for the host: the application's data folder, with a trailing slash. */
package com.fenvoza.platform.config;

import com.fenvoza.framework.Config;

public class AppDataPath {
	public static String getValue() {
		return Config.getDataPath();
	}
}
