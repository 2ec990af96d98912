/*
 * Stand-in for the host: its site and catalog events (export, import, delete; catalog delete, move
 * and merge), each in one transaction with the registered core data users and extend actions.
 * Inner codes take four digits a level ("0001", "00010002").
 */
package com.fenvoza.contentcore.bl;

import com.fenvoza.contentcore.AbstractCoreDataUser;
import com.fenvoza.contentcore.point.BeforeCatalogMerge;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.extend.IExtendAction;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCSite;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

public class CatalogBL {
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static List<AbstractCoreDataUser> users() {
		return (List) AbstractExtendService.getService("CoreDataUser").getAll();
	}

	/** Writes the site, its catalogs, then each core data user's tables. */
	public static void exportSite(long siteID, String file) throws Exception {
		new File(file).delete();
		try (RandomAccessFile braf = new RandomAccessFile(file, "rw")) {
			CoreDataUserBL.writeToBraf(new Q("select * from ZCSite where ID=?", siteID).fetch(), ZCSite.class, braf);
			CoreDataUserBL.writeToBraf(new Q("select * from ZCCatalog where SiteID=? order by InnerCode", siteID).fetch(), ZCCatalog.class, braf);
			for (AbstractCoreDataUser user : users()) {
				user.onDataExport(siteID, braf);
			}
		}
	}

	/** Copies a data file's catalogs (new IDs and inner codes) and users' tables into a site. */
	public static boolean importSite(String file, long siteID) throws Exception {
		Mapx<String, DataTable> tables;
		try (RandomAccessFile braf = new RandomAccessFile(file, "r")) {
			tables = CoreDataUserBL.readFromBraf(braf);
		}
		Mapx<String, Mapx<String, String>> map = new Mapx<>();
		map.put("ZCSite.ID", new Mapx<>());
		map.get("ZCSite.ID").put(tables.get("ZCSite").get(0).getString("ID"), String.valueOf(siteID));
		Mapx<String, String> ids = new Mapx<>();
		Mapx<String, String> codes = new Mapx<>();
		map.put("ZCCatalog.ID", ids);
		map.put("ZCCatalog.InnerCode", codes);
		Transaction tran = new Transaction();
		long nextID = new Q("select max(ID) from ZCCatalog").executeLong() + 1;
		for (DataRow dr : tables.getOrDefault("ZCCatalog", new DataTable())) {
			ZCCatalog c = new ZCCatalog();
			c.setValue(dr);
			String parentCode = codes.getOrDefault(c.getInnerCode().substring(0, c.getInnerCode().length() - 4), "");
			ids.put(String.valueOf(c.getID()), String.valueOf(nextID));
			codes.put(c.getInnerCode(), nextInnerCode(parentCode, codes.values()));
			c.setID(nextID++);
			c.setSiteID(siteID);
			c.setParentID(ids.getOrDefault(String.valueOf(c.getParentID()), "0"));
			c.setInnerCode(codes.get(c.getInnerCode()));
			tran.add(c, Transaction.INSERT);
		}
		for (AbstractCoreDataUser user : users()) {
			for (String table : user.getTableNames()) {
				if (tables.containsKey(table)) {
					user.onDataImport(map, table, tables.get(table), tran);
				}
			}
		}
		return tran.commit();
	}

	/** The next free inner code below a parent's code, past the stored ones and those taken. */
	private static String nextInnerCode(String parentCode, java.util.Collection<String> taken) {
		String max = new Q("select max(InnerCode) from ZCCatalog where InnerCode like ? and length(InnerCode)=?", parentCode + "%",
				parentCode.length() + 4).executeString();
		long n = max == null ? 0 : Long.parseLong(max.substring(parentCode.length()));
		for (String code : taken) {
			if (code.length() == parentCode.length() + 4 && code.startsWith(parentCode)) {
				n = Math.max(n, Long.parseLong(code.substring(parentCode.length())));
			}
		}
		return parentCode + String.format("%04d", n + 1);
	}

	public static boolean deleteSite(long siteID) {
		ZCSite site = SiteUtil.getDAO(siteID);
		Transaction tran = new Transaction();
		for (AbstractCoreDataUser user : users()) {
			user.onSiteDelete(site, tran);
		}
		tran.add(new Q("delete from ZCCatalog where SiteID=?", siteID));
		tran.add(site, Transaction.DELETE);
		return tran.commit();
	}

	/** Deletes a catalog and the catalogs below it. */
	public static boolean deleteCatalog(long id) {
		ZCCatalog catalog = CatalogUtil.getDAO(id);
		Transaction tran = new Transaction();
		for (AbstractCoreDataUser user : users()) {
			user.onCatalogDelete(catalog, tran);
		}
		tran.add(new Q("delete from ZCCatalog where InnerCode like ?", catalog.getInnerCode() + "%"));
		return tran.commit();
	}

	/** Moves a catalog below another (0: the top): it and the catalogs below it get new inner codes. */
	public static boolean moveCatalog(long id, long parentID) {
		ZCCatalog catalog = CatalogUtil.getDAO(id);
		ZCCatalog parent = CatalogUtil.getDAO(parentID);
		String oldCode = catalog.getInnerCode();
		String newCode = nextInnerCode(parent == null ? "" : parent.getInnerCode(), List.of());
		Transaction tran = new Transaction();
		tran.add(new Q("update ZCCatalog set InnerCode=concat(?, substring(InnerCode, ?)), TreeLevel=TreeLevel+? where InnerCode like ?",
				newCode, oldCode.length() + 1, (newCode.length() - oldCode.length()) / 4, oldCode + "%"));
		tran.add(new Q("update ZCCatalog set ParentID=? where ID=?", parentID, id));
		catalog.setInnerCode(newCode);
		catalog.setParentID(parentID);
		for (AbstractCoreDataUser user : users()) {
			user.onCatalogMove(catalog, oldCode, tran);
		}
		return tran.commit();
	}

	/** Merges a catalog into a target: the before-merge actions and core data users move what they hold, then it goes. */
	public static boolean mergeCatalog(long id, long targetID) {
		ZCCatalog catalog = CatalogUtil.getDAO(id);
		ZCCatalog target = CatalogUtil.getDAO(targetID);
		Transaction tran = new Transaction();
		for (IExtendAction a : ExtendManager.getActions(BeforeCatalogMerge.ID)) {
			((BeforeCatalogMerge) a).execute(catalog, target, tran);
		}
		for (AbstractCoreDataUser user : users()) {
			user.onCatalogMerge(catalog, target, tran);
		}
		tran.add(catalog, Transaction.DELETE);
		return tran.commit();
	}
}
