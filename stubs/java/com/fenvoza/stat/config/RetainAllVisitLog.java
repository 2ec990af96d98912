/* Stand-in for the host: the setting whether every visit is logged (Y/N), system property fenvoza.RetainAllVisitLog. */
package com.fenvoza.stat.config;

public class RetainAllVisitLog {
	public static String getValue() {
		return System.getProperty("fenvoza.RetainAllVisitLog", "N");
	}
}
