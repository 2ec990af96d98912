/* Stand-in for the host: a request's values, read by type. */
package com.fenvoza.framework.data;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.DateUtil;

import java.util.Date;

public class DataCollection extends Mapx<String, Object> {
	public Date getDate(String key) {
		Object v = get(key);
		return v instanceof Date ? (Date) v : DateUtil.parse(getString(key));
	}
}
