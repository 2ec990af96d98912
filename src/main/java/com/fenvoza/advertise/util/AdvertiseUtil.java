/*
 * Looks up advertisement positions and advertisements only among entries already held in
 * AdvertiseCache. Also renders advertisement template text with the site's variables for the
 * calling template context.
 */
package com.fenvoza.advertise.util;

import com.fenvoza.contentcore.ContentCorePlugin;
import com.fenvoza.contentcore.util.PublishPlatformUtil;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.TemplateWriter;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;
import com.fenvoza.staticize.template.TemplateInstance;

/**
 * 广告工具类
 * 
 *
 */
public class AdvertiseUtil {
	/**
	 * 从缓存中获取
	 */
	public static ZCAdPosition getAdPosition(long id) {
		// Returns null when the cache has no entry for this ID, instead of calling
		// AdvertiseCache.getAdPosition.
		if (!CacheManager.contains(AdvertiseCache.ProviderID, AdvertiseCache.Type_AdvertisePosition, id))
			return null;
		return AdvertiseCache.getAdPosition(id);
	}

	public static ZCAdvertisement getAdvertise(long id) {
		if (!CacheManager.contains(AdvertiseCache.ProviderID, AdvertiseCache.Type_Advertise, id))
			return null;
		return AdvertiseCache.getAdvertise(id);
	}

	/**
	 * 执行包含变量的 js 模板
	 */
	public static String executeJSTemplate(AbstractExecuteContext context, long catalogID, String templateContent) {
		// The template is found by its source path, template/_ad.template.html under the site root
		// for the current platform, together with the given content. It runs in the caller's
		// include context.
		String platformID = PublishPlatformUtil.getPlatformID(context);
		String siteRoot = SiteUtil.getSiteRoot(context.evalLong("Site.ID"), platformID);
		TemplateInstance tpl = ContentCorePlugin.getStaticizeContext().getTemplateManager()
				.findBySource(siteRoot + "template/_ad.template.html", templateContent);
		AbstractExecuteContext includeContext = context.getIncludeContext();
		tpl.setContext(includeContext);
		// Preview rendering gets no Prefix variable. Otherwise Prefix carries the value of
		// Site.URL.
		if (!includeContext.isPreview()) {
			includeContext.addDataVariable("Prefix", context.eval("Site.URL"));
		}
		TemplateWriter writer = new TemplateWriter();
		tpl.setWriter(writer);
		try {
			tpl.execute();
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		}

		return writer.getResult();
	}

}
