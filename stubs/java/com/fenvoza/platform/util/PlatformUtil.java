/* Stand-in for the host: the values and names of a registered code list. */
package com.fenvoza.platform.util;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.platform.FixedCodeType;

public class PlatformUtil {
	public static Mapx<String, Object> getCodeMap(String codeType) {
		FixedCodeType code = (FixedCodeType) AbstractExtendService.getService("Code").get(codeType);
		return code == null ? new Mapx<>() : code.getItems();
	}
}
