/* Stand-in for the host: extend point run before a catalog is merged into another, in the merge's transaction. */
package com.fenvoza.contentcore.point;

import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.IExtendAction;
import com.fenvoza.schema.ZCCatalog;

public abstract class BeforeCatalogMerge implements IExtendAction {
	public static final String ID = "BeforeCatalogMerge";

	public abstract void execute(ZCCatalog catalog, ZCCatalog targetCatalog, Transaction trans);
}
