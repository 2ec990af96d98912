/* Stand-in for the host: a grid's request (page size and index from PageSize, PageIndex) and its bound rows. */
package com.fenvoza.framework.ui.control;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;

public class DataGridAction {
	private final int pageSize;
	private final int pageIndex;
	private DataTable data;
	private int total;

	public DataGridAction(Mapx<String, Object> params) {
		pageSize = params.containsKey("PageSize") ? params.getInt("PageSize") : 20;
		pageIndex = params.getInt("PageIndex");
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void bindData(DataTable dt) {
		data = dt;
	}

	public DataTable getDataSource() {
		return data;
	}

	/** The count of all rows that the query gives. */
	public void setTotal(Q q) {
		total = new Q("select count(1) from (" + q.getSQL() + ") t", q.getParams().toArray()).executeInt();
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotal() {
		return total;
	}
}
