/*
 * Provides endpoints, open without login, that return the advertisements of one ad position. Both
 * actions load the position through AdvertiseUtil, pick the position type extension for that
 * position's type, and ask it for the ad list from the current request. The JS action also
 * URL-decodes request values and rewrites each AdContent for the site's template context. It then
 * writes a script that assigns the JSON to advjson plus the position ID. The other action returns
 * the raw list through success, or an error through fail.
 */
package com.fenvoza.advertise.ui;

import com.fenvoza.advertise.IAdPositionType;
import com.fenvoza.advertise.IAdvertiseStrategy;
import com.fenvoza.advertise.bl.AdvertiseBL;
import com.fenvoza.advertise.service.AdvertisePositionTypeService;
import com.fenvoza.advertise.service.AdvertiseStrategyService;
import com.fenvoza.advertise.util.AdvertiseUtil;
import com.fenvoza.contentcore.template.types.SiteIndexTemplate;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCAdPosition;

import java.util.List;

/**
 * 通过策略从广告位置获取广告内容的 <br>
 * 1.根据广告位类型，通过广告策略获取广告中的数据 <br>
 * 2.根据广告位对应模板自动添加前缀 <br>
 * 3.提供JS和JSON的输出接口
 *
 */
public class AdvertiseDataUI extends UIFacade {
	/**
	 * 获取指定广告策略对应的广告列表的 JS 数据。
	 * 请求参数 type 为广告策略（找不到时使用权重策略），pid 为广告位 ID
	 *
	 * @param za
	 *            ZAction 对象
	 */
	@Priv(login = false)
	@Alias("advertise/dataaction")
	public void getDataByStrategyAction(ZAction za) {
		String type = $V("type");
		long pid = $L("pid");
		if (pid == 0) {
			// Errors use the same advjson<pid> form as results, with an errormsg property, so the
			// output keeps one shape. Here pid is 0, which gives advjson0={...}.
			za.writeJS("advjson" + pid + "={'errormsg' : '" + Lang.get("Advertise.InvalidADPositionID") + "'}");
			return;
		}
		IAdvertiseStrategy as = AdvertiseStrategyService.getInstance().get(type);
		if (as == null) {
			as = AdvertiseStrategyService.getInstance().get("Weight");
		}
		ZCAdPosition adp = AdvertiseUtil.getAdPosition(pid);
		if (adp == null) {
			za.writeJS("advjson" + pid + "={'errormsg' : '" + Lang.get("Advertise.InvalidADPositionID") + "'}");
			return;
		}
		// 解码取出来的参数
		for (String key : this.Request.keySet()) {
			if (StringUtil.isEmpty($V(key))) {
				continue;
			}
			this.Request.put(key, StringUtil.urlDecode($V(key)));
		}
		IAdPositionType adpt = AdvertisePositionTypeService.getInstance().get(adp.getPositionType());
		List<Mapx<String, Object>> results = adpt.getAdvertises(adp, this.Request);
		if (ObjectUtil.empty(results)) {
			String errormsg = Lang.get("Advertise.NoAdvertiseFound", adp.getPositionName());
			za.writeJS("advjson" + pid + "={'errormsg' : '" + errormsg + "'}");
			return;
		}
		String platformID = $V("PlatformID");
		if (StringUtil.isNull(platformID)) {
			// Without a PlatformID parameter, content is resolved for the "pc" platform.
			platformID = "pc";
		}
		// The context is built once from the position's site and platform and is reused for every
		// ad's AdContent.
		AbstractExecuteContext context = new SiteIndexTemplate().getContext(adp.getSiteID(), platformID, false);
		for (Mapx<String, Object> result : results) {
			String adcontent = result.getString("AdContent");

			adcontent = AdvertiseBL.dealURLAndResource(context, adcontent);
			result.put("AdContent", adcontent);
		}
		// For pid 12 the output has the form advjson12=[{...},{...}].
		za.writeJS("advjson" + pid + "=" + JSON.toJSONString(results));
	}

	/**
	 * 根据广告策略获取广告信息。
	 * 请求参数 type 为广告策略，pid 为广告位 ID
	 */
	@Priv(login = false)
	@Alias("advertise.data")
	public void getDataByStrategy() {
		String type = $V("type");
		long pid = $L("pid");
		if (pid == 0) {
			fail("Invalid advertise position id!");
			return;
		}
		IAdvertiseStrategy as = AdvertiseStrategyService.getInstance().get(type);
		if (as == null) {
			as = AdvertiseStrategyService.getInstance().get("Weight");
		}
		ZCAdPosition position = AdvertiseUtil.getAdPosition(pid);
		if (position == null) {
			fail("Invalid advertise position id!");
			return;
		}
		IAdPositionType adpt = AdvertisePositionTypeService.getInstance().get(position.getPositionType());
		// Unlike the JS action, this passes request values without URL decoding and returns
		// AdContent unchanged.
		List<Mapx<String, Object>> results = adpt.getAdvertises(position, this.Request);
		if (ObjectUtil.empty(results)) {
			fail("Cannot find any advertise in postion of " + position.getPositionName());
			return;
		}
		success(JSON.toJSONString(results));
	}
}
