/*
 * Describes the image-change ad position type with fixed values for its ID, label key, JS
 * template, configuration dialog, edit dialog and hit-count URL. It supports only the "images" ad
 * type. It names "ADImage" as its template data variable, the same name the image-list type uses,
 * while most other types here return null.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.AbstractADPositon;
import com.fenvoza.framework.collection.Mapx;

public class ImageChangeADPositon extends AbstractADPositon {
	public static final String ID = "imagechange";
	public static final String ADPTypeName = "@{Advertise.ImageChangeADPositionName}";
	public static final String JSName = "advertise/adtemplate/ZCMSAD_ImageChange.js";
	public static final String JSPUrl = "advertise/imageChangePositionDialog.zhtml";
	public static final String ADClickURL = "advertise/hitcount";
	public static final String EditUrl = "advertise/advertiseDialog.zhtml";
	public static final String ADOBJ = "ADImage";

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
	 * Returns a fresh map whose only entry is the multi-image ad type.
	 */
	@Override
	public Mapx<String, Object> getSupportedADType() {
		Mapx<String, Object> mapx = new Mapx<>();
		mapx.put("images", "@{Advertise.BannerADPositionImages}");
		return mapx;
	}

	/**
	 * Returns "ADImage", the name under which template data is expected for this position.
	 */
	@Override
	public String getTemplateDataVarName() {
		return ADOBJ;
	}
}
