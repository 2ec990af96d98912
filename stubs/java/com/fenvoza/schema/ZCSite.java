/* Stand-in for the host: the host's site table. */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZCSite extends DAO<ZCSite> {
	public ZCSite() {
		super("ZCSite", "ID", "Name", "URL", "ConfigProps");
	}

	public long getID() {
		return getLong("ID");
	}

	public void setID(long v) {
		set("ID", v);
	}

	public void setID(String v) {
		setLong("ID", v);
	}

	public String getName() {
		return getString("Name");
	}

	public void setName(String v) {
		set("Name", v);
	}

	public String getURL() {
		return getString("URL");
	}

	public void setURL(String v) {
		set("URL", v);
	}

	public String getConfigProps() {
		return getString("ConfigProps");
	}

	public void setConfigProps(String v) {
		set("ConfigProps", v);
	}
}
