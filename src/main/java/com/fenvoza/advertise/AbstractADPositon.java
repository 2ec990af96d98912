/*
 * Supplies the shared behaviour of advertisement position types: filling an advertisement from
 * submitted form data, choosing the advertisements for a position, and building the position's
 * JavaScript output. Selection goes through a strategy looked up by the position's strategy name,
 * with "Weight" as the fallback. The JS output combines three things in a template: the position's
 * fields, the chosen advertisements serialized as JSON, and an optional default advertisement.
 * Subclasses provide the template file (getJsName) and the optional template variable name
 * (getTemplateDataVarName), which changes how the advertisements are returned.
 */
package com.fenvoza.advertise;

import com.fenvoza.advertise.bl.AdvertiseBL;
import com.fenvoza.advertise.code.ADTypeCode;
import com.fenvoza.advertise.service.AdvertisePositionTypeService;
import com.fenvoza.advertise.service.AdvertiseStrategyService;
import com.fenvoza.advertise.util.AdvertiseUtil;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataCollection;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.ui.resource.UIResourceFile;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractADPositon implements IAdPositionType {
	/**
	 * Builds the advertisement from the form data, then calls the fill routine for its ad type. A
	 * null result from AdvertiseBL.initADDAO is returned unchanged. Code and HTML types share
	 * codeAD, and an unmatched type is returned without any type-specific fill.
	 */
	public ZCAdvertisement initADDAO(DataCollection dc) {
		ZCAdvertisement ad = AdvertiseBL.initADDAO(dc);

		if (ad != null) {
			String adType = ad.getAdType();
			if (ADTypeCode.isImage(adType)) {
				AdvertiseBL.imageAD(ad, dc);
			} else if (ADTypeCode.isImages(adType)) {
				AdvertiseBL.imagesAD(ad, dc);
			} else if (ADTypeCode.isFlash(adType)) {
				AdvertiseBL.flashAD(ad, dc);
			} else if (ADTypeCode.isTxt(adType)) {
				AdvertiseBL.textAD(ad, dc);
			} else if (ADTypeCode.isCode(adType)) {
				AdvertiseBL.codeAD(ad, dc);
			} else if (ADTypeCode.isHtml(adType)) {
				AdvertiseBL.codeAD(ad, dc);
			}
		}
		return ad;
	}

	public List<Mapx<String, Object>> getAdvertises(ZCAdPosition adp,
			Mapx<String, Object> params) {
		// If no strategy is registered under the position's strategy name, the registered "Weight"
		// strategy is used instead.
		IAdvertiseStrategy as = AdvertiseStrategyService
				.getInstance().get(adp.getStrategy());
		if (as == null) {
			as = AdvertiseStrategyService.getInstance()
					.get("Weight");
		}
		DAOSet<ZCAdvertisement> results = as.getAdvertises(adp, params);
		List<Mapx<String, Object>> advertisements = new ArrayList<>();
		if (results != null && results.size() > 0) {
			// With a variable name set, all results collapse into one entry built from the first
			// advertisement's fields. Its AdContent becomes a JSON object mapping that name to
			// every advertisement's parsed AdContent. For example, name "ads" with contents
			// {"a":1} and {"b":2} yields {"ads":[{"a":1},{"b":2}]}, so each AdContent must parse
			// as a JSON object.
			String varName = getTemplateDataVarName();
			if (StringUtil.isNotNull(varName)) {
				Mapx<String, Object> map = results.get(0).toMapx();
				JSONObject data = new JSONObject();
				JSONArray adContents = new JSONArray();
				for (ZCAdvertisement ad : results) {
					adContents.add(JSON.parseJSONObject(ad.getAdContent()));
				}
				data.put(varName, adContents);
				map.put("AdContent", JSON.toJSONString(data));
				advertisements.add(map);
				return advertisements;
			} else {
				// Without a variable name, each advertisement becomes its own entry, with the
				// add/modify user and time fields removed.
				for (ZCAdvertisement ad : results) {
					Mapx<String, Object> map = ad.toMapx();
					map.remove("AddUser");
					map.remove("ModifyUser");
					map.remove("AddTime");
					map.remove("ModifyTime");
					advertisements.add(map);
				}
				return advertisements;
			}
		} else
			return advertisements;

	}

	public String generateJs(AbstractExecuteContext context, ZCAdPosition adp) {
		if (adp == null) {
			return null;
		}
		String fileContent = new UIResourceFile(getJsName()).readText();
		// Every position field is exposed to the template first, so the PositionID and
		// StrategyType set afterwards replace any same-named field; an empty strategy is shown as
		// "Weight".
		for (Map.Entry<String, Object> e : adp.toMapx().entrySet()) {
			context.addRootVariable(e.getKey(), e.getValue());
		}
		context.addRootVariable("PositionID", adp.getID());
		context.addRootVariable("StrategyType", StringUtil.isEmpty(adp
				.getStrategy()) ? "Weight" : adp.getStrategy());
		// Advertisements are fetched through the position type registered for this position, which
		// may be a different implementation from this instance.
		IAdPositionType adpt = AdvertisePositionTypeService
				.getInstance().get(adp.getPositionType());
		List<Mapx<String, Object>> results = adpt.getAdvertises(adp,
				new Mapx<String, Object>());
		// Each AdContent has its URLs and resources processed against the context before
		// serialization, so the JSON carries the rewritten values.
		for (Mapx<String, Object> result : results) {
			String adcontent = result.getString("AdContent");
			adcontent = AdvertiseBL.dealURLAndResource(context, adcontent);
			result.put("AdContent", adcontent);
		}
		// For position 12 this produces "advjson12=[...];" and, when a default advertisement
		// exists, "default12={...};" is appended.
		String data = "advjson" + adp.getID() + "=" + JSON.toJSONString(results) + ";";
		ZCAdvertisement dao = AdvertiseBL.getUnLineDefaultAdv(adp.getID());
		if (dao != null) {
			// The default advertisement's start and end times are set to cover any date before it
			// is serialized.
			dao.setStartTime("1970-1-1");
			dao.setEndTime("2999-12-31");
			data += "default" + adp.getID() + "=" + JSON.toJSONString(dao.toMapx()) + ";";
		}
		context.addRootVariable("Data", data);
		return AdvertiseUtil.executeJSTemplate(context, adp.getCatalogID(),
				fileContent);
	}
}
