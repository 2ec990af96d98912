/*
 * Stand-in for the host: its settings, read from system properties with working defaults:
 * fenvoza.data (data folder, default "data"), fenvoza.db (JDBC URL, default an H2 file under the data
 * folder) and fenvoza.contextPath (the URL before action paths, default "/").
 */
package com.fenvoza.framework;

import java.io.File;

public class Config {
	public static final String DB_OPTIONS = ";DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";

	public static String getDataPath() {
		return new File(System.getProperty("fenvoza.data", "data")).getAbsolutePath().replace('\\', '/') + "/";
	}

	public static String getDatabaseURL() {
		return System.getProperty("fenvoza.db", "jdbc:h2:file:" + getDataPath() + "db/cms" + DB_OPTIONS);
	}

	public static String getContextPath() {
		return System.getProperty("fenvoza.contextPath", "/");
	}

	public static void setContextPath(String path) {
		System.setProperty("fenvoza.contextPath", path);
	}

	public static String getValue(String key) {
		return System.getProperty(key);
	}
}
