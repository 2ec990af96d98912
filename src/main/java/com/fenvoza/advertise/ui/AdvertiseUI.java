/*
 * Handles the management actions for advertisements under one ad position: the grid, the edit
 * dialog, add, edit, delete, toggling ads on and off, choosing the default ad, reordering and an
 * editor preview script. Each action loads a ZCAdPosition by an ID from the request and resolves
 * its IAdPositionType, which lists supported ad types, builds the advertisement DAO from the
 * request and generates preview JavaScript. Write actions that open or change ads first require
 * AdvertiseBL.resetEditStatus, stamp the position's modify user and time, and queue position and
 * ads in one Transaction. The add, edit, delete, toggle and default actions touch AdvertiseCache
 * and AdvertiseIndexer only after that transaction commits.
 */
package com.fenvoza.advertise.ui;

import com.fenvoza.advertise.IAdPositionType;
import com.fenvoza.advertise.bl.AdvertiseBL;
import com.fenvoza.advertise.code.ADTypeCode;
import com.fenvoza.advertise.service.AdvertisePositionTypeService;
import com.fenvoza.advertise.util.AdvertiseCache;
import com.fenvoza.advertise.util.AdvertiseIndexer;
import com.fenvoza.advertise.util.AdvertiseUtil;
import com.fenvoza.contentcore.IContent;
import com.fenvoza.contentcore.IContentType;
import com.fenvoza.contentcore.bl.ContentLogBL;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.contentcore.resource.ResourceRelaBL;
import com.fenvoza.contentcore.service.ContentTypeService;
import com.fenvoza.contentcore.template.types.SiteIndexTemplate;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.contentcore.util.InternalURLUtil;
import com.fenvoza.framework.Current;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.annotation.Verify;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.i18n.LangUtil;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.code.YesOrNo;
import com.fenvoza.platform.util.OrderUtil;
import com.fenvoza.platform.util.PlatformUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;
import com.fenvoza.schema.ZCCatalog;

import java.util.Date;

@Alias("Advertise")
public class AdvertiseUI extends UIFacade {
	/**
	 * 根据广告位置类型获取支持的广告类型信息
	 */
	@Priv(value = "AdvertiseManage")
	public DataTable getAdvType() {
		// A PositionID of 0 is treated as absent, so the caller gets an empty table instead of an
		// error.
		long positionID = $L("PositionID");
		if (positionID == 0) {
			return new DataTable();
		}
		ZCAdPosition positionDAO = new ZCAdPosition();
		positionDAO.setID(positionID);
		if (!positionDAO.fill()) {
			return new DataTable();
		}
		// The position type decides which ad types may be created, so the list differs per
		// position.
		IAdPositionType type = AdvertisePositionTypeService.getInstance().get(positionDAO.getPositionType());
		return type.getSupportedADType().toDataTable();
	}

	/**
	 * 根据广告位ID绑定其下所有广告列表
	 */
	@Priv(value = "AdvertiseManage")
	public void getAdvertiseGrid(DataGridAction dga) {
		// Here the request key ID carries the position's ID, not an advertisement's.
		long PosID = $L("ID");
		if (PosID == 0) {
			dga.bindData(new DataTable());
			return;
		}
		ZCAdPosition positionDAO = new ZCAdPosition();
		positionDAO.setID(PosID);
		if (!positionDAO.fill()) {
			dga.bindData(new DataTable());
			return;
		}
		Q qb = new Q("select * from zcadvertisement where PositionID=? order by OrderFlag", PosID);
		// The total is set from the unpaged query before fetching one page, so paging counts every
		// ad of the position.
		dga.setTotal(qb);
		DataTable dt = qb.fetch(dga.getPageSize(), dga.getPageIndex());
		// Replaces the stored ADType codes with names from the AdvertiseType code map.
		dt.decodeColumn("ADType", PlatformUtil.getCodeMap("AdvertiseType"));
		dt.insertColumn("DefaultAdvName");
		// A UnLineAdvID of 0 means the position has no default ad, so the marking loop is skipped.
		// With UnLineAdvID 12, only the row with ID 12 gets the yes icon in DefaultAdvName.
		long unlineAdvID = positionDAO.getUnLineAdvID();
		if (unlineAdvID > 0) {
			for (DataRow dr : dt) {
				if (unlineAdvID == dr.getLong("ID")) {
					dr.set("DefaultAdvName", "<img src='" + YesOrNo.getYesIcon() + "' />");
				}
			}
		}
		// IsOpen values are replaced by icons for display.
		YesOrNo.decodeYesOrNoIcon(dt, "IsOpen", false);
		LangUtil.decode(dt, "ADTypeName");
		dga.bindData(dt);
	}

	/**
	 * 初始化对话框内容
	 */
	@Priv(value = "AdvertiseManage")
	public void initADDialog() {
		// An id of 0 means the dialog is for a new ad, so only position-level values are sent
		// back.
		long id = $L("ID");
		long positionID = $L("PositionID");
		long catalogID = $L("CatalogID");
		if (positionID == 0) {
			return;
		}
		ZCAdPosition positionDAO = new ZCAdPosition();
		positionDAO.setID(positionID);
		if (!positionDAO.fill()) {
			// With no such position, only the requested catalog ID is echoed back.
			$S("CatalogId", catalogID);
			return;
		}
		String positionType = positionDAO.getPositionType();
		IAdPositionType type = AdvertisePositionTypeService.getInstance().get(positionType);

		Mapx<String, Object> params = new Mapx<>();
		if (id != 0) {
			ZCAdvertisement ad = new ZCAdvertisement();
			ad.setID(id);
			if (!ad.fill()) {
				this.fail(Lang.get("Common.InvalidID"));
				return;
			}
			// The stored ad's fields form the base. Values put later for the same key replace
			// them.
			params.putAll(ad.toMapx());
			// AdContent is stored as JSON text and parsed to pull out code and link fields.
			JSONObject adContent = JSON.parseJSONObject(ad.getAdContent());
			// For code and HTML ads, the raw markup is sent as codeContent and AdContent is
			// blanked.
			if (ADTypeCode.isCode(ad.getAdType()) || ADTypeCode.isHtml(ad.getAdType())) {
				params.put("AdContent", "");
				params.put("codeContent", adContent.get("Code"));
			}

			// The link comes from the top-level imgADLinkUrl first. If that is null, the first
			// entry of the Images array supplies it.
			String url = adContent.getString("imgADLinkUrl");
			if (url == null) {
				JSONArray images = adContent.getJSONArray("Images");
				if (images != null && images.size() > 0) {
					JSONObject image = images.getJSONObject(0);
					url = image.getString("imgADLinkUrl");
				}
			}
			if (url != null) {
				String cName = null;
				// Internal URLs become a readable label. A content ID above 0 gives "type
				// name：title", or a not-found text when the title is empty. Otherwise the
				// catalog's name, or a not-found text, is used. External URLs are shown as they
				// are.
				if (InternalURLUtil.isInteralURL(url)) {
					InternalURLUtil.InternalURL internalURL = InternalURLUtil.parseInteralURL(url);
					long contentID = internalURL.getContentID();
					if (contentID > 0) {
						IContentType contype = ContentTypeService.getContentType(internalURL.getContentType());
						IContent con = contype.loadContent(contentID);
						if (ObjectUtil.notEmpty(con.getTitle())) {
							cName = LangUtil.decode(contype.getExtendItemName()) + "：" + con.getTitle();
						} else {
							cName = LangUtil.decode(contype.getExtendItemName()) + "：" + Lang.get("ContentCore.ContentNotFound");
						}
					} else {
						ZCCatalog catalog = CatalogUtil.getDAO(internalURL.getCatalogID());
						if (catalog != null) {
							cName = Lang.get("Contentcore.Catalog") + "：" + catalog.getName();
						} else {
							cName = Lang.get("Contentcore.Catalog") + "：" + Lang.get("Contentcore.NotFindCatalog");
						}

					}
				} else {
					cName = url;
				}
				params.put("CName", cName);
			}
		}
		// The preview prefix comes from the current site, not from the position's site.
		params.put("PreviewPath", SiteBL.getPreviewPrefix(SiteBL.getCurrentSite()));
		params.put("PositionID", positionID);
		params.put("PositionType", positionType);
		params.put("PositionName", positionDAO.getPositionName());
		params.put("PositionTypeName", type.getExtendItemName());
		params.put("imgADLinkUrl", "http://");
		params.put("textLinkUrl", "http://");
		params.put("showAlt", "Y");
		params.put("CatalogID", positionDAO.getCatalogID());
		$S("SiteID", positionDAO.getSiteID());
		Response.putAll(params);
	}

	/**
	 * 添加广告
	 */
	@Verify(ignoredKeys = "AdContent,codeContent")
	@Priv(value = "AdvertiseManage.Edit.${PositionID}")
	public void addAdertise() {
		long positionID = $L("PositionID");
		if (positionID == 0) {
			this.fail(Lang.get("Advertise.AdvertiseUI.addAdvertise.ADPNotExists"));
			return;
		}
		ZCAdPosition positionDAO = new ZCAdPosition();
		positionDAO.setID(positionID);
		if (!positionDAO.fill()) {
			this.fail(Lang.get("Advertise.AdvertiseUI.addAdvertise.ADPNotExists"));
			return;
		}
		IAdPositionType type = AdvertisePositionTypeService.getInstance().get(positionDAO.getPositionType());
		// initADDAO reads the request, so the position and the new ID must be put in before
		// calling it.
		Request.put("ZCAdPosition", positionDAO);
		Request.put("ID", AdvertiseBL.getADVMaxID());
		ZCAdvertisement advertisementDAO = type.initADDAO(Request);
		// A null DAO means the position type could not build an ad from the request.
		if (advertisementDAO == null) {
			this.fail(Lang.get("Advertise.AdvertiseUI.addAdvertise.AddFailed"));
			return;
		}
		// Only an ad created as open needs the edit check. A closed ad can be added even when
		// resetEditStatus fails.
		if (YesOrNo.isYes(advertisementDAO.getIsOpen()) && !AdvertiseBL.resetEditStatus(positionDAO)) {
			this.fail(Lang.get("Advertise.AdvertiseCanNotAdd"));
			return;
		}
		positionDAO.setModifyUser(User.getUserName());
		positionDAO.setModifyTime(new Date());

		// The position's modify stamp and the ad insert are committed together or not at all.
		Transaction trans = new Transaction();
		trans.add(positionDAO, Transaction.UPDATE);
		trans.add(advertisementDAO, Transaction.INSERT);

		String codeType = type.getExtendItemID();
		// For position types whose extend item ID is neither "code" nor "text", the ad's resource
		// link is rebuilt inside the same transaction. All old relations are dropped, then the
		// ad's ResourceID is added.
		if (!"code".equals(codeType) && !"text".equals(codeType)) {
			ResourceRelaBL.delAllRelationship(advertisementDAO.getID(), AdvertiseBL.RESOURCETYPE, trans);
			ResourceRelaBL.addRelationship(advertisementDAO.getID(), AdvertiseBL.RESOURCETYPE, advertisementDAO.getResourceID(), trans);
		}

		// The cache and index are updated only after a successful commit, so a failed insert
		// leaves them unchanged.
		if (trans.commit()) {
			AdvertiseCache.setAdPosition(positionDAO);
			AdvertiseCache.setAdvertise(advertisementDAO);
			AdvertiseIndexer.getInstance().start(advertisementDAO, true);
			this.success(Lang.get("Advertise.AdvertiseUI.addAdvertise.AddSuccessed"));
			ContentLogBL.success(positionDAO.getCatalogID(), "ADPosition", advertisementDAO.getID(), "add", Lang.get("Advertise.AdvertiseUI.addAdvertise.AddSuccessed"));
		} else {
			this.fail(Lang.get("Advertise.AdvertiseUI.addAdvertise.AddFailed"));
			ContentLogBL.fail(positionDAO.getCatalogID(), "ADPosition", advertisementDAO.getID(), "add", Lang.get("Advertise.AdvertiseUI.addAdvertise.AddFailed"));
		}
	}

	/**
	 * 修改广告
	 */
	@Verify(ignoredKeys = "AdContent,codeContent")
	@Priv(value = "AdvertiseManage.Edit.${PositionID}")
	public void editAdv() {
		long positionID = $L("PositionID");
		if (positionID == 0) {
			this.fail(Lang.get("Advertise.AdvertiseUI.addAdvertise.ADPNotExists"));
			return;
		}
		ZCAdPosition position = new ZCAdPosition();
		position.setID(positionID);
		if (!position.fill()) {
			this.fail(Lang.get("Advertise.AdvertiseUI.addAdvertise.ADPNotExists"));
			return;
		}
		IAdPositionType type = AdvertisePositionTypeService.getInstance().get(position.getPositionType());
		Request.put("ZCAdPosition", position);
		// Unlike adding, no new ID is put in the request, so the ad's ID comes from the request
		// itself.
		ZCAdvertisement advertisement = type.initADDAO(Request);
		if (advertisement == null) {
			this.fail(Lang.get("Advertise.AdvertiseUI.addAdvertise.AddFailed"));
			return;
		}
		if (YesOrNo.isYes(advertisement.getIsOpen()) && !AdvertiseBL.resetEditStatus(position)) {
			this.fail(Lang.get("Advertise.AdvertiseCanNotModify"));
			return;
		}

		Transaction trans = new Transaction();
		String codeType = type.getExtendItemID();
		if (!"code".equals(codeType) && !"text".equals(codeType)) {
			// The old ResourceID is read from the database before the update is queued. This lets
			// the link to the previous resource be removed, and the new one is added after the
			// update.
			long resourceid = new Q("select ResourceID from ZCAdvertisement where ID=?", advertisement.getID()).executeLong();
			ResourceRelaBL.delRelationship(advertisement.getID(), AdvertiseBL.RESOURCETYPE, resourceid, trans);
		}
		position.setModifyUser(User.getUserName());
		position.setModifyTime(new Date());
		trans.add(position, Transaction.UPDATE);
		trans.add(advertisement, Transaction.UPDATE);
		if (!"code".equals(codeType) && !"text".equals(codeType)) {
			ResourceRelaBL.addRelationship(advertisement.getID(), AdvertiseBL.RESOURCETYPE, advertisement.getResourceID(), trans);
		}

		if (trans.commit()) {
			AdvertiseCache.setAdPosition(position);
			AdvertiseCache.setAdvertise(advertisement);
			AdvertiseIndexer.getInstance().start(advertisement, true);
			this.success(Lang.get("Advertise.AdvertiseUI.addAdvertise.EditSuccess"));
			ContentLogBL.success(position.getCatalogID(), "ADPosition", advertisement.getID(), "edit", Lang.get("Advertise.AdvertiseUI.addAdvertise.EditSuccess"));
		} else {
			this.fail(Lang.get("Advertise.AdvertiseUI.addAdvertise.EditFailed"));
			ContentLogBL.fail(position.getCatalogID(), "ADPosition", advertisement.getID(), "edit", Lang.get("Advertise.AdvertiseUI.addAdvertise.EditFailed"));
		}
	}

	/**
	 * 删除广告
	 */
	@Priv(value = "AdvertiseManage.Delete.${PositionID}")
	public void delAdvertise() {
		// IDs is a list. The query also matches on PositionID, so IDs that belong to another
		// position are not deleted.
		String ids = $V("IDs");
		Transaction trans = new Transaction();
		long adpid = $L("PositionID");
		DAOSet<ZCAdvertisement> set = new ZCAdvertisement().query(new Q().where().in("id", ids).and().eq("PositionID", adpid));
		ZCAdPosition dao = new ZCAdPosition();
		if (set != null && set.size() > 0) {
			// The position is taken from the first matched ad. Because of the PositionID filter,
			// every ad in the set shares it.
			dao.setID(set.get(0).getPositionID());
			if (dao.fill()) {
				// 先检查是否可编辑
				boolean canEdit = AdvertiseBL.resetEditStatus(dao);
				// 已开启的广告在不可编辑时不能删除
				for (int i = 0; i < set.size(); i++) {
					ZCAdvertisement advertisementDAO = set.get(i);
					if (YesOrNo.isYes(advertisementDAO.getIsOpen())) {
						if (!canEdit) {
							this.fail(Lang.get("Advertise.AdvertiseCanNotDel"));
							return;
						}
					}
				}
				trans.add(dao, Transaction.UPDATE);
			}
		}
		// The ads are deleted with a backup, and their resource relations are removed in the same
		// transaction.
		trans.add(set, Transaction.DELETE_AND_BACKUP);
		AdvertiseBL.delAllRelationship(set, trans);
		if (trans.commit()) {
			for (ZCAdvertisement ad : set) {
				// Each deleted ad is removed from the cache and from the index (start with false).
				AdvertiseCache.removeAdPosition(ad.getPositionID());
				AdvertiseCache.removeAdvertise(ad);
				AdvertiseIndexer.getInstance().start(ad, false);
				ContentLogBL.success(dao.getCatalogID(), "ADPosition", ad.getID(), "del", "");
			}
			this.success(Lang.get("Advertise.AdvertiseUI.delAdvertise.DelSuccessed"));
		} else {
			this.fail(Lang.get("Advertise.AdvertiseUI.delAdvertise.DelFailed"));
			for (ZCAdvertisement ad : set) {
				ContentLogBL.fail(dao.getCatalogID(), "ADPosition", ad.getID(), "del", "");
			}
		}
	}

	/**
	 * 上下线广告
	 */
	@Priv(value = "AdvertiseManage.Edit.${PositionID}")
	public void start() {
		// Each selected ad flips state: IsOpen Y becomes N, and any other value becomes Y. For
		// example, ads with Y and N end as N and Y.
		String IDs = $V("IDs");
		if (StringUtil.isEmpty(IDs)) {
			this.fail(Lang.get("Common.InvalidID"));
			return;
		}
		long adpid = $L("PositionID");
		ZCAdPosition adp = new ZCAdPosition();
		adp.setID(adpid);
		if (!adp.fill()) {
			this.fail(Lang.get("Advertise.AdvertiseNotOnwerAdp"));
			return;
		}
		// Unlike add and edit, the edit check here applies whether ads are being opened or closed.
		if (!AdvertiseBL.resetEditStatus(adp)) {
			this.fail(Lang.get("Advertise.AdvertiseCanNotModify"));
			return;
		}
		DAOSet<ZCAdvertisement> set = new ZCAdvertisement().query(new Q().where().in("ID", IDs).and().eq("PositionID", adpid));
		if (set == null || set.size() == 0) {
			this.fail(Lang.get("Common.InvalidID"));
			return;
		}
		// This uses the current request's transaction instead of a new one.
		Transaction tran = Current.getTransaction();
		for (ZCAdvertisement ad : set) {
			String isOpen = ad.getIsOpen();
			if (YesOrNo.isYes(isOpen)) {
				ad.setIsOpen("N");
			} else {
				ad.setIsOpen("Y");
			}
		}
		adp.setModifyUser(User.getUserName());
		adp.setModifyTime(new Date());
		tran.add(adp, Transaction.UPDATE);
		tran.add(set, Transaction.UPDATE);
		if (tran.commit()) {
			for (ZCAdvertisement ad : set) {
				// Every toggled ad is re-indexed with true, including ads that were just closed.
				AdvertiseIndexer.getInstance().start(ad, true);
			}
			AdvertiseCache.setAdPosition(adp);
			this.success(Lang.get("Advertise.AdvertiseUI.start.StartOrStopAdvertiseSuccess"));
		} else {
			this.fail(Lang.get("Advertise.AdvertiseUI.start.StartOrStopAdvertiseFailed"));
		}
	}

	/**
	 * 设置或取消默认广告
	 */
	@Priv(value = "AdvertiseManage.Edit.${PositionID}")
	public void setUnlineDefaultAdv() {
		String IDs = $V("IDs");
		if (StringUtil.isEmpty(IDs)) {
			this.fail(Lang.get("Common.InvalidID"));
			return;
		}
		long adpid = $L("PositionID");
		ZCAdPosition adp = new ZCAdPosition();
		adp.setID(adpid);
		if (!adp.fill()) {
			this.fail(Lang.get("Advertise.AdvertiseNotOnwerAdp"));
			return;
		}
		if (!AdvertiseBL.resetEditStatus(adp)) {
			this.fail(Lang.get("Advertise.AdvertiseCanNotModify"));
			return;
		}
		// The previous default is read before it is changed, so it can be refreshed after the
		// commit.
		long oldID = adp.getUnLineAdvID();
		// Only the first ID is used. With "7,9", ad 7 becomes the default, or the default is
		// cleared if 7 already was.
		String[] arr = IDs.split(",");
		ZCAdvertisement dao = AdvertiseUtil.getAdvertise(Long.parseLong(arr[0]));
		if (dao == null) {
			this.fail(Lang.get("Common.ExecuteFailed"));
			return;
		}
		adp.setModifyUser(User.getUserName());
		adp.setModifyTime(new Date());
		if (dao.getID() == adp.getUnLineAdvID()) {
			adp.setUnLineAdvID(0);
		} else {
			adp.setUnLineAdvID(dao.getID());
		}
		Transaction tran = Current.getTransaction();
		tran.add(adp, Transaction.UPDATE);
		if (tran.commit()) {
			AdvertiseCache.setAdPosition(adp);
			// The previous default is re-cached and re-indexed with its stored times after the
			// position changes; oldID 0 means there was none.
			if (oldID > 0) {
				ZCAdvertisement AD = new ZCAdvertisement();
				AD.setID(oldID);
				if (AD.fill()) {
					AdvertiseCache.setAdvertise(AD);
					AdvertiseIndexer.getInstance().start(AD, true);
				}
			}

			// These times are set after the commit and the DAO is not added to any transaction, so
			// they reach only the cache and the index, giving the new default advertisement a
			// window from 1970-1-1 to 2999-12-31. A cleared default keeps its own times.
			if (adp.getUnLineAdvID() > 0) {
				dao.setStartTime("1970-1-1");
				dao.setEndTime("2999-12-31");
				AdvertiseIndexer.getInstance().start(dao, true);
			}
			this.success(Lang.get("Common.ExecuteSuccess"));
		} else {
			this.fail(Lang.get("Common.ExecuteFailed"));
		}
	}

	/**
	 * 排序
	 */
	@Priv(value = "AdvertiseManage.Edit.${PositionID}")
	public void sortColumn() {
		long targetOrderFlag = $L("TargetOrderFlag");
		long id = $L("ID");
		// The target order must be positive and an ad ID must be given. Otherwise nothing is
		// reordered.
		if (id == 0 || targetOrderFlag <= 0) {
			this.fail(Lang.get("Common.ExecuteFailed"));
			return;
		}
		long adpid = $L("PositionID");
		ZCAdPosition adp = new ZCAdPosition();
		adp.setID(adpid);
		if (!adp.fill()) {
			this.fail(Lang.get("Advertise.AdvertiseNotOnwerAdp"));
			return;
		}
		if (!AdvertiseBL.resetEditStatus(adp)) {
			this.fail(Lang.get("Advertise.AdvertiseCanNotModify"));
			return;
		}
		ZCAdvertisement dao = new ZCAdvertisement();
		dao.setID(id);
		if (!dao.fill()) {
			this.fail(Lang.get("Common.ExecuteFailed"));
			return;
		}
		Transaction tran = Current.getTransaction();
		// The where part limits reordering to ads of the same position. OrderUtil queues the
		// shifted OrderFlag values into tran.
		Q wherePart = new Q().and().eq("PositionID", dao.getPositionID());
		OrderUtil.updateOrder(new ZCAdvertisement().table(), "OrderFlag", targetOrderFlag, wherePart, dao, tran);
		tran.add(adp, Transaction.UPDATE);
		if (tran.commit()) {
			this.success(Lang.get("Common.ExecuteSuccess"));
		} else {
			this.fail(Lang.get("Common.ExecuteFailed"));
		}
	}

	/**
	 * 编辑器广告位替换预览
	 */
	@Priv
	@Alias("advertise/editorPreview")
	public void editorPreview(ZAction za) {
		// The request key ID is the position's ID.
		long id = $L("ID");
		ZCAdPosition adp = new ZCAdPosition();
		adp.setID(id);
		if (!adp.fill()) {
			return;
		}
		// The script is built in the context of the site's index template for the position's site.
		AbstractExecuteContext context = new SiteIndexTemplate().getContext(adp.getSiteID(), null, true);
		IAdPositionType adt = AdvertisePositionTypeService.getInstance().get(adp.getPositionType());
		String content = adt.generateJs(context, adp);

		za.writeJS(content);
	}
}
