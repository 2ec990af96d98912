/*
 * Maps one row of table ZCAdvertisement, an ad placed in a position, onto typed accessors over the
 * columns named in the constructor. Getters read through getLong, getString or getDate. Long and
 * date columns also accept a String through setLong or setDate. Rows are tied to their position by
 * PositionID, which is how deleting a position finds and backs up its ads.
 */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * Table ZCAdvertisement: the ads of a position.
 */
public class ZCAdvertisement extends DAO<ZCAdvertisement> {
	public ZCAdvertisement() {
		// These column names must match the accessors below exactly.
		super("ZCAdvertisement", "ID", "PositionID", "PositionCode", "SiteID", "AdName", "AdType", "AdContent", "ResourceID", "Weight", "Keywords", "HitCount", "StartTime", "EndTime", "LinkTarget", "IsOpen", "OrderFlag", "IsHitCount", "AddUser", "AddTime", "ModifyUser", "ModifyTime");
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

	/**
	 * delPositon selects the ads to delete by this column, so an ad with a wrong PositionID
	 * survives its position's delete.
	 */
	public long getPositionID() {
		return getLong("PositionID");
	}

	public void setPositionID(long v) {
		set("PositionID", v);
	}

	public void setPositionID(String v) {
		setLong("PositionID", v);
	}

	public String getPositionCode() {
		return getString("PositionCode");
	}

	public void setPositionCode(String v) {
		set("PositionCode", v);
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

	public String getAdName() {
		return getString("AdName");
	}

	public void setAdName(String v) {
		set("AdName", v);
	}

	public String getAdType() {
		return getString("AdType");
	}

	public void setAdType(String v) {
		set("AdType", v);
	}

	public String getAdContent() {
		return getString("AdContent");
	}

	public void setAdContent(String v) {
		set("AdContent", v);
	}

	public long getResourceID() {
		return getLong("ResourceID");
	}

	public void setResourceID(long v) {
		set("ResourceID", v);
	}

	public void setResourceID(String v) {
		setLong("ResourceID", v);
	}

	public long getWeight() {
		return getLong("Weight");
	}

	public void setWeight(long v) {
		set("Weight", v);
	}

	public void setWeight(String v) {
		setLong("Weight", v);
	}

	/**
	 * In KeywordsApiTest a comma-separated value such as sport,news lets the ad match either
	 * keyword.
	 */
	public String getKeywords() {
		return getString("Keywords");
	}

	public void setKeywords(String v) {
		set("Keywords", v);
	}

	public long getHitCount() {
		return getLong("HitCount");
	}

	public void setHitCount(long v) {
		set("HitCount", v);
	}

	public void setHitCount(String v) {
		setLong("HitCount", v);
	}

	/**
	 * KeywordsApiTest shows an ad whose start is far ahead (2999) left out of the served list.
	 */
	public Date getStartTime() {
		return getDate("StartTime");
	}

	public void setStartTime(Date v) {
		set("StartTime", v);
	}

	public void setStartTime(String v) {
		setDate("StartTime", v);
	}

	/**
	 * An ad whose end has passed (2001) is left out of the served list in KeywordsApiTest.
	 */
	public Date getEndTime() {
		return getDate("EndTime");
	}

	public void setEndTime(Date v) {
		set("EndTime", v);
	}

	public void setEndTime(String v) {
		setDate("EndTime", v);
	}

	public String getLinkTarget() {
		return getString("LinkTarget");
	}

	public void setLinkTarget(String v) {
		set("LinkTarget", v);
	}

	public String getIsOpen() {
		return getString("IsOpen");
	}

	public void setIsOpen(String v) {
		set("IsOpen", v);
	}

	public long getOrderFlag() {
		return getLong("OrderFlag");
	}

	public void setOrderFlag(long v) {
		set("OrderFlag", v);
	}

	public void setOrderFlag(String v) {
		setLong("OrderFlag", v);
	}

	public String getIsHitCount() {
		return getString("IsHitCount");
	}

	public void setIsHitCount(String v) {
		set("IsHitCount", v);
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
