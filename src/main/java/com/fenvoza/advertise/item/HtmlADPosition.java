/*
 * Describes the HTML-code ad position type. Unlike the other position types here, it overrides
 * generateJs: it reads the JS template file and loads the position's fields and derived values
 * into the template context. Each advertisement's stored "Code" is wrapped into a small JSON
 * string under HtmlCode, and the template is rendered through AdvertiseUtil.executeJSTemplate. It
 * reuses the code type's configuration dialog.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.AbstractADPositon;
import com.fenvoza.advertise.util.AdvertiseUtil;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.ui.resource.UIResourceFile;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCAdPosition;

import java.util.List;
import java.util.Map;

public class HtmlADPosition extends AbstractADPositon {
	public static final String ID = "html";
	public static final String ADPTypeName = "@{Contentcore.HtmlCode}";
	public static final String JSName = "advertise/adtemplate/ZCMSAD_Html.js";
	public static final String JSPUrl = "advertise/codePositionDialog.zhtml";
	public static final String ADClickURL = "advertise/hitcount";
	public static final String EditUrl = "advertise/advertiseDialog.zhtml";

	@Override
	public String generateJs(AbstractExecuteContext context, ZCAdPosition adp) {
		// A null position returns null before any template file is read.
		if (adp == null) {
			return null;
		}
		// The template path comes from getJsName(), so the file read follows that getter.
		String fileContent = new UIResourceFile(getJsName()).readText();
		// Every field of the position becomes a root variable under its map key; PositionID and
		// StrategyType are added after this loop.
		for (Map.Entry<String, Object> e : adp.toMapx().entrySet()) {
			context.addRootVariable(e.getKey(), e.getValue());
		}
		context.addRootVariable("PositionID", adp.getID());
		// An empty strategy falls back to "Weight".
		context.addRootVariable("StrategyType",
				StringUtil.isEmpty(adp.getStrategy()) ? "Weight" : adp.getStrategy());
		List<Mapx<String, Object>> results = getAdvertises(adp, new Mapx<>());
		// Each pass sets the same HtmlCode variable, so with several advertisements the last one
		// that qualifies is what the template sees. A result with empty AdContent leaves HtmlCode
		// as it was, while an empty result sets it to "".
		for (Mapx<String, Object> result : results) {
			if ((ObjectUtil.notEmpty(result)) && (StringUtil.isNotEmpty(result.getString("AdContent")))) {
				// AdContent must hold a JSON object; its "Code" value is rewrapped, so a Code of
				// "hi" becomes {"html":"hi"} before being stored as HtmlCode.
				JSONObject json = JSON.parseJSONObject(result.getString("AdContent"));
				String adContent = json.getString("Code");
				if (StringUtil.isNotNull(adContent)) {
					json = new JSONObject();
					json.put("html", adContent);
					adContent = json.toString();
					context.addRootVariable("HtmlCode", adContent);
				}
			} else if (ObjectUtil.empty(result)) {
				context.addRootVariable("HtmlCode", "");
			}
		}
		// The catalog ID of the position is passed along with the filled context and the raw
		// template text.
		return AdvertiseUtil.executeJSTemplate(context, adp.getCatalogID(), fileContent);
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
	public String getEditUrl() {
		return EditUrl;
	}

	@Override
	public String getADClickURL() {
		return ADClickURL;
	}

	@Override
	public Mapx<String, Object> getSupportedADType() {
		Mapx<String, Object> mapx = new Mapx<>();
		mapx.put("html", "@{Contentcore.HtmlCode}");
		return mapx;
	}

	@Override
	public String getTemplateDataVarName() {
		return null;
	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return ADPTypeName;
	}
}
