/*
 * Maps one row of table ZCAdPosition, an ad position of a site, onto typed accessors. Every
 * accessor reads or writes a column named in the constructor's list, through the DAO's typed get
 * and set methods. Long and date columns also take String input via setLong or setDate.
 * AdvertisePositionUI fills these fields from the dialog, derives CatalogInnerCode and JsName, and
 * stores the row inside a Transaction.
 */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * Table ZCAdPosition: the ad positions of a site.
 */
public class ZCAdPosition extends DAO<ZCAdPosition> {
	public ZCAdPosition() {
		// These names must match the getters and setters below one for one; a column missing here
		// cannot be read or set by name.
		super("ZCAdPosition", "ID", "PositionName", "Code", "PositionType", "SiteID", "JsName", "CatalogID", "CatalogInnerCode", "Status", "PositionWidth", "PositionHeight", "Strategy", "UnLineAdvID", "AddUser", "AddTime", "ModifyUser", "ModifyTime");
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

	public String getPositionName() {
		return getString("PositionName");
	}

	public void setPositionName(String v) {
		set("PositionName", v);
	}

	public String getCode() {
		return getString("Code");
	}

	public void setCode(String v) {
		set("Code", v);
	}

	public String getPositionType() {
		return getString("PositionType");
	}

	public void setPositionType(String v) {
		set("PositionType", v);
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

	/**
	 * The script path of the position. save() stores what createJSFile returns, e.g.
	 * upload/js/side/2.js for position 2 with no catalog.
	 */
	public String getJsName() {
		return getString("JsName");
	}

	public void setJsName(String v) {
		set("JsName", v);
	}

	public long getCatalogID() {
		return getLong("CatalogID");
	}

	public void setCatalogID(long v) {
		set("CatalogID", v);
	}

	public void setCatalogID(String v) {
		setLong("CatalogID", v);
	}

	/**
	 * Copied by save() from the chosen catalog's InnerCode, and "" when the catalog is not found.
	 */
	public String getCatalogInnerCode() {
		return getString("CatalogInnerCode");
	}

	public void setCatalogInnerCode(String v) {
		set("CatalogInnerCode", v);
	}

	/**
	 * Status codes seen in this code and its tests include drafter, passed and published;
	 * adpPublish sets the published code.
	 */
	public String getStatus() {
		return getString("Status");
	}

	public void setStatus(String v) {
		set("Status", v);
	}

	public long getPositionWidth() {
		return getLong("PositionWidth");
	}

	public void setPositionWidth(long v) {
		set("PositionWidth", v);
	}

	public void setPositionWidth(String v) {
		setLong("PositionWidth", v);
	}

	public long getPositionHeight() {
		return getLong("PositionHeight");
	}

	public void setPositionHeight(long v) {
		set("PositionHeight", v);
	}

	public void setPositionHeight(String v) {
		setLong("PositionHeight", v);
	}

	public String getStrategy() {
		return getString("Strategy");
	}

	public void setStrategy(String v) {
		set("Strategy", v);
	}

	public long getUnLineAdvID() {
		return getLong("UnLineAdvID");
	}

	public void setUnLineAdvID(long v) {
		set("UnLineAdvID", v);
	}

	public void setUnLineAdvID(String v) {
		setLong("UnLineAdvID", v);
	}

	public String getAddUser() {
		return getString("AddUser");
	}

	public void setAddUser(String v) {
		set("AddUser", v);
	}

	public Date getAddTime() {
		return getDate("AddTime");
	}

	public void setAddTime(Date v) {
		set("AddTime", v);
	}

	public void setAddTime(String v) {
		setDate("AddTime", v);
	}

	public String getModifyUser() {
		return getString("ModifyUser");
	}

	public void setModifyUser(String v) {
		set("ModifyUser", v);
	}

	public Date getModifyTime() {
		return getDate("ModifyTime");
	}

	public void setModifyTime(Date v) {
		set("ModifyTime", v);
	}

	public void setModifyTime(String v) {
		setDate("ModifyTime", v);
	}
}
