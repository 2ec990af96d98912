/*
 * Stand-in for the host: a user of the host's core data (sites, catalogs), told of their events
 * inside the event's transaction, and carrying its own tables through site export and import.
 */
package com.fenvoza.contentcore;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCSite;

import java.io.RandomAccessFile;

public abstract class AbstractCoreDataUser implements IExtendItem {
	public abstract String[] getTableNames();

	public abstract void onSiteDelete(ZCSite site, Transaction tran);

	public abstract void onSiteCreate(ZCSite site, Transaction tran);

	public abstract void onDataImport(Mapx<String, Mapx<String, String>> map, String tableName, DataTable dt, Transaction tran);

	public abstract void onDataExport(long siteID, RandomAccessFile braf);

	public abstract void onCatalogCreate(ZCCatalog catalog, Transaction tran);

	public abstract void onCatalogDelete(ZCCatalog catalog, Transaction tran);

	public abstract void onCatalogEdit(ZCCatalog catalog, Transaction tran);

	public abstract void onCatalogMerge(ZCCatalog catalog, ZCCatalog target, Transaction tran);

	public abstract void onCatalogDataExport(long catalogID, Q wherePart, RandomAccessFile braf);

	public abstract void onCatalogDataImport(Mapx<String, Mapx<String, String>> map, ZCCatalog catalog, String tableName, DataTable dt, Transaction tran);

	public abstract void onCatalogMove(ZCCatalog catalog, String oldInnerCode, Transaction tran);

	/** The index of the last page of total rows; -1 when there are none. */
	protected int getStartIndex(int total, int pageSize) {
		return total == 0 ? -1 : (total - 1) / pageSize;
	}

	/**
	 * Rewrites each mapped column through the old-to-new map named by its VerifyMapping ("ZCSite.ID").
	 * A required value that the map doesn't hold stops the import.
	 */
	protected void setChangeData(Mapx<String, Mapx<String, String>> map, DataTable dt, Mapx<String, VerifyMapping> mapping) {
		for (String column : mapping.keySet()) {
			VerifyMapping vm = mapping.get(column);
			Mapx<String, String> ids = map.get(vm.target);
			for (DataRow dr : dt) {
				String old = dr.getString(column);
				if (ids != null && ids.containsKey(old)) {
					dr.set(column, ids.get(old));
				} else if (vm.required) {
					throw new IllegalStateException("No new value of " + vm.target + " " + old);
				}
			}
		}
	}

	public static class VerifyMapping {
		private final String target;
		private final boolean required;

		public VerifyMapping(String target, boolean required) {
			this.target = target;
			this.required = required;
		}
	}
}
