/*
 * Maps one row of table ZCADHitLog onto typed accessors over the DAO's named columns. The
 * constructor gives the table name and its column list. Each getter reads a column by name through
 * getLong, getString or getDate. Long and date columns have a second setter that takes a String
 * and passes it to setLong or setDate, while String columns only have set().
 */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * Table ZCADHitLog: the log of ad clicks.
 */
public class ZCADHitLog extends DAO<ZCADHitLog> {
	public ZCADHitLog() {
		// The first argument is the table. The remaining names are the columns the accessors below
		// must use exactly as written here.
		super("ZCADHitLog", "ID", "ADID", "ADPID", "URL", "IP", "AddTime", "OS", "Browser", "Screen", "District", "Language", "JavaEnabled", "SiteID");
	}

	public long getID() {
		return getLong("ID");
	}

	public void setID(long v) {
		set("ID", v);
	}

	/**
	 * A String overload for long columns. setLong receives the text as given, so parsing is the
	 * DAO's job.
	 */
	public void setID(String v) {
		setLong("ID", v);
	}

	public long getADID() {
		return getLong("ADID");
	}

	public void setADID(long v) {
		set("ADID", v);
	}

	public void setADID(String v) {
		setLong("ADID", v);
	}

	public long getADPID() {
		return getLong("ADPID");
	}

	public void setADPID(long v) {
		set("ADPID", v);
	}

	public void setADPID(String v) {
		setLong("ADPID", v);
	}

	public String getURL() {
		return getString("URL");
	}

	public void setURL(String v) {
		set("URL", v);
	}

	public String getIP() {
		return getString("IP");
	}

	public void setIP(String v) {
		set("IP", v);
	}

	public Date getAddTime() {
		return getDate("AddTime");
	}

	public void setAddTime(Date v) {
		set("AddTime", v);
	}

	/**
	 * A date column's String setter goes through setDate, so the DAO handles the text's format.
	 */
	public void setAddTime(String v) {
		setDate("AddTime", v);
	}

	public String getOS() {
		return getString("OS");
	}

	public void setOS(String v) {
		set("OS", v);
	}

	public String getBrowser() {
		return getString("Browser");
	}

	public void setBrowser(String v) {
		set("Browser", v);
	}

	public String getScreen() {
		return getString("Screen");
	}

	public void setScreen(String v) {
		set("Screen", v);
	}

	public String getDistrict() {
		return getString("District");
	}

	public void setDistrict(String v) {
		set("District", v);
	}

	public String getLanguage() {
		return getString("Language");
	}

	public void setLanguage(String v) {
		set("Language", v);
	}

	public String getJavaEnabled() {
		return getString("JavaEnabled");
	}

	public void setJavaEnabled(String v) {
		set("JavaEnabled", v);
	}

	public long getSiteID() {
		return getLong("SiteID");
	}

	public void setSiteID(long v) {
		set("SiteID", v);
	}

	public void setSiteID(String v) {
		setLong("SiteID", v);
	}
}
