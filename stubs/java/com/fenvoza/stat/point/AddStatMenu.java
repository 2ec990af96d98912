/* Stand-in for the host: extend point that adds rows (ID, ParentID, Name, URL) to the stat menu. */
package com.fenvoza.stat.point;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.extend.IExtendAction;

public abstract class AddStatMenu implements IExtendAction {
	public static final String ID = "AddStatMenu";

	public abstract void execute(DataTable dt);
}
