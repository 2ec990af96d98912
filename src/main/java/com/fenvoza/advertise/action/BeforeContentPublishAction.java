/*
 * Runs before content is published and rewrites the article body held in the template context. In
 * each span whose id starts with apjs_ and a digit, the inner text is replaced by a script tag. In
 * preview mode the tag loads an editor preview URL built from the position ID. Otherwise it loads
 * the published JS file at the path attribute, and that file is generated first if it is missing
 * under the site root.
 */
package com.fenvoza.advertise.action;

import com.fenvoza.advertise.bl.AdvertiseBL;
import com.fenvoza.contentcore.point.BeforeContentPublish;
import com.fenvoza.contentcore.resource.ResourceBL;
import com.fenvoza.contentcore.util.PublishPlatformUtil;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.Config;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCCatalog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeforeContentPublishAction extends BeforeContentPublish {

	public Object execute(ZCCatalog catalog, AbstractExecuteContext context) {
		Mapx<String, Object> article = context.evalMap("Article");
		if (article != null) {
			String content = article.getString("Content");
			if (StringUtil.isNull(content)) {
				return null;
			}
			// The inner text may span lines. Group 1 is the position ID and group 2 is the inner text
			// to replace.
			Pattern pattern = Pattern.compile("<span[^>]+id=['\"]apjs_(\\d[^'\"]*)['\"][^>]*>(.*?)</span>", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
			Matcher m = pattern.matcher(content);
			StringBuilder sb = new StringBuilder();
			int last = 0;
			// Each search resumes after the last replaced inner text, so a match is never
			// rewritten twice.
			while (m.find(last)) {
				// The path is taken from the first double-quoted path attribute at or after the
				// span's start. If none is found, the loop stops and the remaining content is kept
				// as it is.
				int pathAttr = content.indexOf("path=\"", m.start());
				if (pathAttr < 0) {
					break;
				}
				int pathEnd = content.indexOf("\"", pathAttr + 6);
				if (pathEnd < 0) {
					break;
				}
				String path = content.substring(pathAttr + 6, pathEnd);
				String id = m.group(1);
				if (context.isPreview()) {
					path = Config.getContextPath() + "advertise/editorPreview?ID=" + id;
				} else {
					String platformID = PublishPlatformUtil.getPlatformID(context);
					String siteRoot = SiteUtil.getSiteRoot(context.evalLong("Site.ID"), platformID);
					File f = new File(siteRoot + path);
					// The position is loaded by ID and its JS file is generated only when the file
					// is missing for this platform.
					if (!f.exists()) {
						ZCAdPosition adp = new ZCAdPosition();
						adp.setID(id);
						adp.fill();
						AdvertiseBL.createJSFile(adp, platformID);
					}
					path = ResourceBL.getAbsoluteURL(path, context);
				}
				// Only group 2 is replaced, so the span tags stay. For example, span id="apjs_12"
				// path="/js/a.js" with text x keeps its span and gets a script tag in place of x.
				sb.append(content.substring(last, m.start(2)));
				sb.append("<script src='" + path + "'></script>");
				last = m.end(2);
			}
			// If nothing was replaced, last stays 0 and the original content is kept unchanged.
			if (last > 0) {
				sb.append(content.substring(last));
				content = sb.toString();
			}
			// The result is written back into the context's Article map, and the method always
			// returns null.
			article.put("Content", content);
			return null;
		}
		return null;
	}

	public boolean isUsable() {
		return true;
	}

}
