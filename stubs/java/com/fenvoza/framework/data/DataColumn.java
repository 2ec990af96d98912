/* Stand-in for the host: a column of a DataTable. */
package com.fenvoza.framework.data;

public class DataColumn {
	private final String name;

	public DataColumn(String name) {
		this.name = name;
	}

	public String getColumnName() {
		return name;
	}
}
