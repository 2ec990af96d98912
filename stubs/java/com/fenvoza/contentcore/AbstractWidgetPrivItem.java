/* Stand-in for the host: privileges granted per row of a widget table. */
package com.fenvoza.contentcore;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

public abstract class AbstractWidgetPrivItem implements IExtendItem {
	protected Mapx<String, String> tableColumnName = new Mapx<>();

	public abstract String getPrefix();

	public abstract String getListTableName();

	public abstract String getNameColumn();
}
