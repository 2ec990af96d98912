/* Stand-in for the host: an API call's status, message and table. */
package com.fenvoza.platform.api;

import com.fenvoza.framework.data.DataColumn;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.utility.StringUtil;

public class APIResponse {
	private int status;
	private String message;
	private DataTable dataTable;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/** Keeps only the listed columns (comma-separated) when a list is given. */
	public void setDataTable(String columns, DataTable dt) {
		if (StringUtil.isNotEmpty(columns) && dt != null) {
			for (DataColumn c : dt.getDataColumns()) {
				boolean listed = false;
				for (String name : columns.split(",")) {
					listed |= name.trim().equalsIgnoreCase(c.getColumnName());
				}
				if (!listed) {
					dt.deleteColumn(c.getColumnName());
				}
			}
		}
		dataTable = dt;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public DataTable getDataTable() {
		return dataTable;
	}
}
