/*
 * Template tag cms:adv renders one ad position of the current site into the page. The code and
 * params fields, declared as attributes in getTagAttrs and exposed through setters, feed
 * onTagStart. It checks the site ID and code, loads the matching ZCAdPosition row, and passes the
 * row with the parsed params to AdvertiseBL.getHtml. The returned HTML is written to the page
 * output.
 */
package com.fenvoza.advertise.tag;

import com.fenvoza.advertise.bl.AdvertiseBL;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.staticize.tag.SimpleTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告CMS标签
 *
 */
public class CmsAdvertiseTag extends SimpleTag {

	private String code;
	private String params;

	@Override
	public List<TagAttr> getTagAttrs() {
		List<TagAttr> list = new ArrayList<TagAttr>();
		list.add(new TagAttr("code", true, 1, "@{Advertise.AdvertiseListJSP.AdpCode}"));
		list.add(new TagAttr("params", true, 1, "@{Advertise.Tag.ParamsUsage}"));
		return list;
	}

	@Override
	public int onTagStart() throws TemplateRuntimeException {
	    long siteID = context.evalLong("Site.ID");
        // A site ID of 0 is treated as missing and stops rendering with an error, so no query runs
        // with SiteID 0.
        if(siteID == 0){
            throw new TemplateRuntimeException(Lang.get("Advertise.SiteIDNotFound"),this);
        }
		if (StringUtil.isEmpty(code)) {
            throw new TemplateRuntimeException(Lang.get("Advertise.ADAliasNotFound"),this);
		}
        // Codes are matched within one site, so the same code can exist on other sites. If several
        // rows match, only the first is rendered.
        DAOSet<ZCAdPosition> set = new ZCAdPosition().query(new Q("where SiteID=? and Code=?", siteID, code));
        if (set == null || set.size() == 0) {
            throw new TemplateRuntimeException(Lang.get("Advertise.AdDataNotFound") + "code:" + code,this);
        }
        ZCAdPosition adp = set.get(0);
        pageContext.getOut().write(AdvertiseBL.getHtml(context, adp, parseParams()));
        return 0;
	}
	/**
	 * Turns params such as "width:300;height:250" into {width=300, height=250}. An item that
	 * splits into fewer than two parts, such as "foo", is skipped. Only the first two parts of an
	 * item are used.
	 */
	private Mapx<String,String> parseParams(){
	    // 解析形如 key1:value1;key2:value2 的参数
	    Mapx<String,String> map = new Mapx<String,String>();
	    if(StringUtil.isNotEmpty(params)){
	    	String[] items = StringUtil.splitEx(params, ";");
	    	for(String item : items){
	    		if(StringUtil.isNotEmpty(item)){
	    			String[] kv = StringUtil.splitEx(item, ":");
	    			if(kv.length>1){
	    				map.put(kv[0], kv[1]);
	    			}
	    		}
	    	}
	    }
	    return map;
	}

	public boolean isEditEnable() {
		return true;
	}

	@Override
	public String getPrefix() {
		return "cms";
	}

	@Override
	public String getTagName() {
		return "adv";
	}

	@Override
	public String getDescription() {
		return "@{Advertise.AdvertiseTagSDescription}";
	}

	@Override
	public String getExtendItemName() {
		return "@{Advertise.AdvertiseTagName}";
	}

	@Override
	public String getPluginID() {
		return "com.fenvoza.advertise";
	}

	@Override
	public String getEditURL() {
		return "advertise/cmsAdTag.zhtml";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
