/* Stand-in for the host: the registered kinds of content. */
package com.fenvoza.contentcore.service;

import com.fenvoza.contentcore.IContentType;
import com.fenvoza.framework.extend.AbstractExtendService;

public class ContentTypeService {
	public static IContentType getContentType(String type) {
		return (IContentType) AbstractExtendService.getService("ContentType").get(type);
	}
}
