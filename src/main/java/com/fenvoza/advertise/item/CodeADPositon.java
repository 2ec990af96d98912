/*
 * Describes the code ad position type with fixed values: its ID, label key, JS template,
 * configuration dialog, edit dialog and hit-count URL. It shares the edit dialog and hit-count URL
 * with the banner type, supports only the "code" ad type, and names no template data variable.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.AbstractADPositon;
import com.fenvoza.framework.collection.Mapx;

public class CodeADPositon extends AbstractADPositon {

	public static final String ID = "code";

	public static final String ADPTypeName = "@{Advertise.CodeADPositionName}";

	public static final String JSName = "advertise/adtemplate/ZCMSAD_Code.js";

	public static final String JSPUrl = "advertise/codePositionDialog.zhtml";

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
	 * Returns a fresh map on each call, with "code" as the only ad type offered for this position.
	 */
	@Override
	public Mapx<String, Object> getSupportedADType() {
		Mapx<String, Object> mapx = new Mapx<String, Object>();
		mapx.put("code", "@{Advertise.CodeADPositionCode}");
		return mapx;
	}

	@Override
	public String getTemplateDataVarName() {
		return null;
	}
}
