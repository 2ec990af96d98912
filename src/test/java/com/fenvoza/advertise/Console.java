package com.fenvoza.advertise;

import com.fenvoza.HostConsole;
import com.fenvoza.framework.Config;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.utility.FileUtil;

/**
 * Runs console commands against a host started as the console starts it, on an empty database
 * (in memory) and an empty data folder.
 */
public class Console {
	static {
		FileUtil.deleteFromDir(Config.getDataPath());
		try {
			ExtendManager.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the lines; gives what the last one printed. */
	public static String run(String... lines) {
		String out = null;
		for (String line : lines) {
			out = HostConsole.execute(line);
		}
		return out;
	}

	/**
	 * Flushes the stat counters and hit queue and starts a new stat day, then empties every table;
	 * then site 1 (URL http://www.example.com/) is the current site.
	 */
	public static void reset() {
		System.setProperty("fenvoza.RetainAllVisitLog", "Y");
		run("stat update", "stat period 1");
		System.clearProperty("fenvoza.RetainAllVisitLog");
		DataTable tables = new Q("select TABLE_NAME from INFORMATION_SCHEMA.TABLES where TABLE_SCHEMA='PUBLIC'").fetch();
		for (int i = 0; i < tables.getRowCount(); i++) {
			run("sql delete from " + tables.get(i).getString("TABLE_NAME"));
		}
		run("sql insert into ZCSite (ID, Name, URL) values (1, 'Site one', 'http://www.example.com/')", "site use 1");
	}

	/** Adds a position of a type (strategy Weight) to site 1 at catalog 0. */
	public static void position(long id, String code, String type) {
		run("sql insert into ZCAdPosition (ID, PositionName, Code, PositionType, SiteID, CatalogID, Status, PositionWidth,"
				+ " PositionHeight, Strategy, JsName) values (" + id + ", 'Position " + code + "', '" + code + "', '" + type
				+ "', 1, 0, 'drafter', 300, 100, 'Weight', 'upload/js/" + code + "/" + id + ".js')");
	}
}
