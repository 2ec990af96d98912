/*
 * Describes the fixure ad position type with fixed values for its ID, label key, JS template,
 * configuration dialog, edit dialog and hit-count URL. Apart from those strings it matches the
 * banner type: it supports image and flash ads, uses the shared edit dialog and names no template
 * data variable.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.AbstractADPositon;
import com.fenvoza.framework.collection.Mapx;

public class FixureADPositon extends AbstractADPositon {
	public static final String ID = "fixure";
	public static final String ADPTypeName = "@{Advertise.FixureADPositionName}";
	public static final String JSName = "advertise/adtemplate/ZCMSAD_Fixure.js";
	public static final String JSPUrl = "advertise/fixurePositionDialog.zhtml";
	public static final String ADClickURL = "advertise/hitcount";
	public static final String EditUrl = "advertise/advertiseDialog.zhtml";

	@Override
	public String getEditUrl() {
		return EditUrl;
	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return ADPTypeName;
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
	 * Image and flash reuse the banner type's label keys; a new map is returned on each call.
	 */
	@Override
	public Mapx<String, Object> getSupportedADType() {
		Mapx<String, Object> mapx = new Mapx<>();
		mapx.put("image", "@{Advertise.BannerADPositionImage}");
		mapx.put("flash", "@{Advertise.BannerADPositionFlash}");
		return mapx;
	}

	@Override
	public String getTemplateDataVarName() {
		return null;
	}
}
