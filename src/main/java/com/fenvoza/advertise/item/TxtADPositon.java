package com.fenvoza.advertise.item;

import com.fenvoza.advertise.AbstractADPositon;
import com.fenvoza.framework.collection.Mapx;

/**
 * Describes the text ad position type with fixed values for its ID, label key, JS template,
 * configuration dialog, edit dialog and hit-count URL. It supports only the "text" ad type. It is
 * the only type here that names "ADText" as its template data variable.
 */
public class TxtADPositon extends AbstractADPositon {
	public static final String ID = "text";

	public static final String ADPTypeName = "@{Advertise.TxtADPositionName}";

	public static final String JSName = "advertise/adtemplate/ZCMSAD_Text.js";

	public static final String JSPUrl = "advertise/txtPositionDialog.zhtml";

	public static final String ADClickURL = "advertise/hitcount";

	public static final String EditUrl = "advertise/advertiseDialog.zhtml";

	@Override
	public String getEditUrl() {
		return EditUrl;
	}

	public static final String ADOBJ = "ADText";// 模板中广告对象名称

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
	 * Returns a fresh map on each call with "text" as the only ad type offered.
	 */
	@Override
	public Mapx<String, Object> getSupportedADType() {
		Mapx<String, Object> mapx = new Mapx<String, Object>();
		mapx.put("text", "@{Advertise.TxtADPositionADType}");
		return mapx;
	}

	/**
	 * Unlike the banner, code and HTML types, which return null here, this returns a variable
	 * name.
	 */
	@Override
	public String getTemplateDataVarName() {
		return ADOBJ;
	}
}
