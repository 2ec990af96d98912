package com.fenvoza.advertise.item;

import com.fenvoza.advertise.AbstractADPositon;
import com.fenvoza.framework.collection.Mapx;

/**
 * Describes the couplet ad position type with fixed values for its ID, label key, JS template,
 * dialogs and hit-count URL. It is the only type here whose edit dialog is coupletAdvertiseDialog.
 * It supports only image ads and names no template data variable.
 */
public class CoupletADPositon extends AbstractADPositon {
	public static final String ID = "couplet";
	public static final String ADPTypeName = "@{Advertise.CoupletADPositionName}";
	public static final String JSName = "advertise/adtemplate/ZCMSAD_Couplet.js";
	public static final String JSPUrl = "advertise/coupletPositionDialog.zhtml";
	public static final String ADClickURL = "advertise/hitcount";
	public static final String EditUrl = "advertise/coupletAdvertiseDialog.zhtml";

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
	 * The image entry reuses the banner type's image label key and is the only ad type this
	 * position supports.
	 */
	@Override
	public Mapx<String, Object> getSupportedADType() {
		Mapx<String, Object> mapx = new Mapx<>();
		mapx.put("image", "@{Advertise.BannerADPositionImage}");
		return mapx;
	}

	@Override
	public String getTemplateDataVarName() {
		return null;
	}
}
