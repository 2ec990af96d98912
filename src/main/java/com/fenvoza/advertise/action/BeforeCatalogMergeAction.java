/*
 * Before two catalogs are merged, every ad position bound to the source catalog is repointed to
 * the target catalog's ID and inner code, and the update is queued on the merge transaction.
 */
package com.fenvoza.advertise.action;

import com.fenvoza.contentcore.point.BeforeCatalogMerge;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCCatalog;

public class BeforeCatalogMergeAction extends BeforeCatalogMerge {

	public void execute(ZCCatalog catalog, ZCCatalog targetCatalog, Transaction trans) {
		DAOSet<ZCAdPosition> set = new ZCAdPosition().query(new Q(" where CatalogID=?", catalog.getID()));
		for(ZCAdPosition adpDAO : set){
			adpDAO.setCatalogID(targetCatalog.getID());
			adpDAO.setCatalogInnerCode(targetCatalog.getInnerCode());
		}
		// The set is added even when it is empty.
		trans.add(set,Transaction.UPDATE);
	}

	public boolean isUsable() {
		return true;
	}

}
