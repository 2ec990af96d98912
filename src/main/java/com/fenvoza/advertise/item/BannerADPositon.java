/*
 * Describes the banner ad position type with fixed values: its type code, label key, JS template,
 * configuration dialog, edit dialog and hit-count URL, each returned by the matching
 * AbstractADPositon getter. It supports image and flash ads. It names no template data variable,
 * unlike the image-change, image-list and text types.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.AbstractADPositon;
import com.fenvoza.framework.collection.Mapx;

public class BannerADPositon extends AbstractADPositon {

	public static final String ADPTypeCode = "banner";

	public static final String ADPTypeName = "@{Advertise.BannerADPositionName}";

	public static final String JSName = "advertise/adtemplate/ZCMSAD_Banner.js";

	public static final String JSPUrl = "advertise/bannerPositionDialog.zhtml";

	public static final String ADClickURL = "advertise/hitcount";

	public static final String EditUrl = "advertise/advertiseDialog.zhtml";

	@Override
	public String getEditUrl() {
		return EditUrl;
	}

	@Override
	public String getJsName() {
		return JSName;
	}

	@Override
	public String getJspUrl() {
		return JSPUrl;
	}

	@Override
	public String getADClickURL() {
		return ADClickURL;
	}

	/**
	 * A new map is built on every call, keyed by ad type code with a label key as the value, so a
	 * caller's changes do not reach other callers.
	 */
	@Override
	public Mapx<String, Object> getSupportedADType() {
		Mapx<String, Object> mapx = new Mapx<String, Object>();
		mapx.put("image", "@{Advertise.BannerADPositionImage}");
		mapx.put("flash", "@{Advertise.BannerADPositionFlash}");
		return mapx;
	}

	@Override
	public String getExtendItemID() {
		return ADPTypeCode;
	}

	@Override
	public String getExtendItemName() {
		return ADPTypeName;
	}

	/**
	 * Null here means the banner type supplies no template data variable name.
	 */
	@Override
	public String getTemplateDataVarName() {
		return null;
	}

}
