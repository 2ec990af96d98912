/* Stand-in for the host: the host's catalog table. */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

public class ZCCatalog extends DAO<ZCCatalog> {
	public ZCCatalog() {
		super("ZCCatalog", "ID", "SiteID", "ParentID", "Name", "InnerCode", "Path", "TreeLevel", "ConfigProps");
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

	public long getSiteID() {
		return getLong("SiteID");
	}

	public void setSiteID(long v) {
		set("SiteID", v);
	}

	public void setSiteID(String v) {
		setLong("SiteID", v);
	}

	public long getParentID() {
		return getLong("ParentID");
	}

	public void setParentID(long v) {
		set("ParentID", v);
	}

	public void setParentID(String v) {
		setLong("ParentID", v);
	}

	public String getName() {
		return getString("Name");
	}

	public void setName(String v) {
		set("Name", v);
	}

	public String getInnerCode() {
		return getString("InnerCode");
	}

	public void setInnerCode(String v) {
		set("InnerCode", v);
	}

	public String getPath() {
		return getString("Path");
	}

	public void setPath(String v) {
		set("Path", v);
	}

	public long getTreeLevel() {
		return getLong("TreeLevel");
	}

	public void setTreeLevel(long v) {
		set("TreeLevel", v);
	}

	public void setTreeLevel(String v) {
		setLong("TreeLevel", v);
	}

	public String getConfigProps() {
		return getString("ConfigProps");
	}

	public void setConfigProps(String v) {
		set("ConfigProps", v);
	}
}
