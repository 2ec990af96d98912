/* Stand-in for the host: URLs of resources; a relative path gets the context's Prefix before it. */
package com.fenvoza.contentcore.resource;

import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.StringUtil;

public class ResourceBL {
	public static String getAbsoluteURL(String path, AbstractExecuteContext context) {
		if (StringUtil.isEmpty(path) || path.startsWith("/") || path.matches("^[a-zA-Z]+:.*")) {
			return path;
		}
		String prefix = context.eval("Prefix");
		return (prefix == null ? "" : prefix) + path;
	}
}
