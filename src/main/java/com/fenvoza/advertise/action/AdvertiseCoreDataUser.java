/*
 * Connects the advertising tables, ad positions and advertisements, to site and catalog lifecycle
 * events. Site deletion and catalog deletion queue backup-deletes on the caller's transaction, and
 * a catalog move rewrites stored inner-code prefixes. Site export writes positions, then
 * advertisements, in pages of 500. Site import gives each row a new ID and records old-to-new IDs
 * in the shared map, so later tables can remap their foreign keys. The advertisement import looks
 * up position IDs under the key that the position import fills, so positions must be imported
 * first.
 */
package com.fenvoza.advertise.action;

import com.fenvoza.contentcore.AbstractCoreDataUser;
import com.fenvoza.contentcore.bl.CoreDataUserBL;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCSite;

import java.io.RandomAccessFile;

public class AdvertiseCoreDataUser extends AbstractCoreDataUser {
	public static final String ID = "AdvertiseCoreDataUser";
	/**
	 * The two tables this user owns, positions first and advertisements second.
	 */
	private static final String[] tableNames = new String[] { "ZCAdPosition", "ZCAdvertisement" };

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return Lang.get("Advertise.AdvertiseCoreDataUser");
	}

	public String[] getTableNames() {
		return tableNames;
	}

	public void onSiteDelete(ZCSite site, Transaction tran) {
		{
			int total = new Q("select count(1) from ZCAdvertisement where SiteID=?", site.getID()).executeInt();
			// Pages of 500 rows are visited from the start index that the base class computes down
			// to page 0, and each page is handed to the transaction for backup and deletion.
			for (int i = getStartIndex(total, 500); i >= 0; i--) {
				DAOSet<ZCAdvertisement> set = new ZCAdvertisement().query(new Q("where SiteID=?", site.getID()), 500, i);
				tran.deleteAndBackup(set);
			}
		}
		{
			int total = new Q("select count(1) from ZCAdPosition where SiteID=?", site.getID()).executeInt();
			for (int i = getStartIndex(total, 500); i >= 0; i--) {
				DAOSet<ZCAdPosition> set = new ZCAdPosition().query(new Q("where SiteID=?", site.getID()), 500, i);
				tran.deleteAndBackup(set);
			}
		}
	}

	public void onSiteCreate(ZCSite site, Transaction tran) {

	}

	/**
	 * Table names are compared case-insensitively, and any other table name is ignored.
	 */
	public void onDataImport(Mapx<String, Mapx<String, String>> map, String tableName, DataTable dt, Transaction tran) {
		int total = dt.getRowCount();
		if(tableName.equalsIgnoreCase("ZCAdPosition")) {
			Mapx<String, String> adPositionIDs = new Mapx<String, String>();
			// The old-to-new ID map is registered before it is filled, so later imports can
			// resolve ZCAdPosition.ID references through it.
			map.put("ZCAdPosition.ID", adPositionIDs);
			for (DataRow dr : dt) {
				String oldID = dr.getString("ID");
				// Each row gets a new ID before foreign keys are remapped, and the original ID is
				// kept only as a key in the map.
				dr.set("ID", NoUtil.getMaxID("AdPositionID", total));
				adPositionIDs.put(oldID, dr.getString("ID"));
			}
			
			// Each entry names a column of this table and the map key, such as ZCSite.ID, whose
			// old-to-new IDs setChangeData uses to rewrite it.
			Mapx<String, AbstractCoreDataUser.VerifyMapping> mapping = new Mapx<String, AbstractCoreDataUser.VerifyMapping>();
			mapping.put("SiteID", new VerifyMapping("ZCSite.ID", true));
			mapping.put("CatalogID", new VerifyMapping("ZCCatalog.ID", false));
			mapping.put("CatalogInnerCode", new VerifyMapping("ZCCatalog.InnerCode", false));
			
			setChangeData(map, dt, mapping);
			CoreDataUserBL.importDataTable(ZCAdPosition.class, dt, tran);
		}else if(tableName.equalsIgnoreCase("ZCAdvertisement")) {
			Mapx<String, String> advertisementIDs = new Mapx<String, String>();
			map.put("ZCAdvertisement.ID", advertisementIDs);
			for (DataRow dr : dt) {
				String oldID = dr.getString("ID");
				dr.set("ID", NoUtil.getMaxID("ZCAdvertisementID", total));
				advertisementIDs.put(oldID, dr.getString("ID"));
			}
			
			Mapx<String, AbstractCoreDataUser.VerifyMapping> mapping = new Mapx<String, AbstractCoreDataUser.VerifyMapping>();
			mapping.put("SiteID", new VerifyMapping("ZCSite.ID", true));
			// This resolves only if the ZCAdPosition import has already put its ID map under
			// ZCAdPosition.ID.
			mapping.put("PositionID", new VerifyMapping("ZCAdPosition.ID", true));
			mapping.put("ResourceID", new VerifyMapping("ZCResources.ID", false));
			
			setChangeData(map, dt, mapping);
			CoreDataUserBL.importDataTable(ZCAdvertisement.class, dt, tran);
		}
	}

	public void onDataExport(long siteID, RandomAccessFile braf) {
		//广告位表
		{
			Q qbAdPosition = new Q("select * from ZCAdPosition where SiteID=?", siteID);
			int adPositionTotal = new Q("select count(1) from ZCAdPosition where SiteID=?", siteID).executeInt();
			// Paging stops once i * 500 reaches the count, so a total of 1200 gives pages 0, 1 and
			// 2, and a total of 0 writes nothing.
			for (int i = 0; i * 500 < adPositionTotal; i++) {
				DataTable dt = qbAdPosition.fetch(500, i);
				CoreDataUserBL.writeToBraf(dt, ZCAdPosition.class, braf);
			}
		}
		//广告表
		{
			// Advertisements are chosen by their position's SiteID through the join, not by their
			// own SiteID column.
			Q qbAd = new Q("select A.* from ZCAdPosition P inner join ZCAdvertisement A on A.PositionID=P.ID where P.SiteID=?", siteID);
			int adTotal = new Q("select count(1) from ZCAdPosition P inner join ZCAdvertisement A on A.PositionID=P.ID where P.SiteID=?", siteID).executeInt();
			for (int i = 0; i * 500 < adTotal; i++) {
				DataTable dt = qbAd.fetch(500, i);
				CoreDataUserBL.writeToBraf(dt, ZCAdvertisement.class, braf);
			}
		}
	}
	
	public void onCatalogCreate(ZCCatalog catalog, Transaction tran) {
		
	}
	
	/**
	 * Both queries match on an inner-code prefix, so positions whose CatalogInnerCode starts with
	 * the deleted catalog's code are removed, along with the advertisements placed in them.
	 */
	public void onCatalogDelete(ZCCatalog catalog, Transaction tran) {
		if(catalog!=null && tran!=null){
			String innerCode=catalog.getInnerCode();
			if(StringUtil.isNull(innerCode)){
				LogUtil.info("广告插件进行数据同步时---onCatalogDelete--传入的参数错误,栏目的innerCode不存在");
				return ;
			}
			//查询广告位
			ZCAdPosition adp=new ZCAdPosition();
			DAOSet<ZCAdPosition> adpSet=adp.query(new Q(" where CatalogInnerCode like ?", innerCode+"%"));
			//查询广告内容
			DAOSet<ZCAdvertisement> advSet = new DAOSet<>();
			// Advertisements are looked up only when at least one matching position exists, and
			// each fetched row is copied into a DAO so it can be queued.
			if(adpSet.size()>0){
				Q qb = new Q("select ADV.* from ZCAdvertisement ADV,ZCAdPosition ADP where ADV.PositionID=ADP.ID AND ADP.CatalogInnerCode LIKE ?", innerCode+"%");
				DataTable dt = qb.fetch();
				if(dt!=null && dt.getRowCount()>0){
					for(int i=0;i<dt.getRowCount();i++){
						ZCAdvertisement adv =new ZCAdvertisement();
						adv.setValue(dt.get(i));
						advSet.add(adv);
					}
				}
			}
			if(adpSet.size()>0){
				 // Deletes are only queued here, and they take effect when the caller commits the
				 // transaction.
				 tran.add(adpSet, Transaction.DELETE_AND_BACKUP);
			}
			if(advSet.size()>0){
				tran.add(advSet, Transaction.DELETE_AND_BACKUP);
			}
		}else{
			LogUtil.info("广告插件进行数据同步时---onCatalogDelete---传入的参数错误");
		}
	}
	
	public void onCatalogEdit(ZCCatalog catalog, Transaction tran) {
		
	}
	
	public void onCatalogMerge(ZCCatalog catalog, ZCCatalog target, Transaction tran) {
		
		
	}
	
	public void onCatalogDataExport(long catalogID, Q wherePart, RandomAccessFile braf) {
	}
	
	public void onCatalogDataImport(Mapx<String, Mapx<String, String>> map, ZCCatalog catalog, String tableName, DataTable dt, Transaction tran) {
	}
	
	/**
	 * For example, if a catalog moves from 0001 to 0002, a child position with 00010003 becomes
	 * 00020003, while the moved catalog's own positions take its new inner code directly.
	 */
	public void onCatalogMove(ZCCatalog catalog, String oldInnerCode, Transaction tran) {
		if(catalog!=null && tran!=null && !StringUtil.isNull(oldInnerCode)){
			//查询广告位
			ZCAdPosition adp=new ZCAdPosition();
			DAOSet<ZCAdPosition> adpSet=adp.query(new Q(" where CatalogInnerCode like ?", oldInnerCode+"%"));
			if(adpSet.size()>0){
				for(int i=0;i<adpSet.size();i++){
					// A position bound to the moved catalog takes its inner code as it is, without
					// any prefix replacement.
					if(adpSet.get(i).getCatalogID()==catalog.getID()){
						adpSet.get(i).setCatalogInnerCode(catalog.getInnerCode());
					}else{
						if(adpSet.get(i).getCatalogInnerCode().startsWith(oldInnerCode)){
							adpSet.get(i).setCatalogInnerCode(adpSet.get(i).getCatalogInnerCode().replaceFirst(oldInnerCode, catalog.getInnerCode()));
						}
					}
				}
			}
			if(adpSet.size()>0){
				 tran.add(adpSet, Transaction.UPDATE);
			}
		}else{
			LogUtil.info("广告插件进行数据同步时---onCatalogMove---传入的参数错误");
		}
	}
	
}
