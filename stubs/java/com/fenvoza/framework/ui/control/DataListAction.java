/* Stand-in for the host: a list's request and its bound rows, as a grid's. */
package com.fenvoza.framework.ui.control;

import com.fenvoza.framework.collection.Mapx;

public class DataListAction extends DataGridAction {
	public DataListAction(Mapx<String, Object> params) {
		super(params);
	}
}
