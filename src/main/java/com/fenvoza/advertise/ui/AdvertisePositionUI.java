/*
 * Handles the admin actions on ad positions: saving one position from the dialog, and deleting or
 * publishing a list of positions. Each action reads its input from request fields. It then writes
 * ZCAdPosition rows, plus ZCAdvertisement rows when deleting, in one Transaction. Only after that
 * transaction commits does it touch AdvertiseCache, the indexer or the publish platforms. A failed
 * check or commit ends in fail() with a localized message, and the cache is left as it was.
 */
package com.fenvoza.advertise.ui;

import com.fenvoza.advertise.IAdvertisePublishPlatform;
import com.fenvoza.advertise.bl.AdvertiseBL;
import com.fenvoza.advertise.code.AdvertisePositionStatusCode;
import com.fenvoza.advertise.service.AdvertisePublishPlatformService;
import com.fenvoza.advertise.util.AdvertiseCache;
import com.fenvoza.advertise.util.AdvertiseIndexer;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.contentcore.util.CatalogUtil;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;
import com.fenvoza.schema.ZCCatalog;

import java.util.Date;

/**
 * Ad positions: the save of the add and edit dialog, and the delete and publish methods that the
 * ADPosition widget type names.
 */
@Alias("AdvertisePosition")
public class AdvertisePositionUI extends UIFacade {
	/**
	 * Saves the dialog's fields. Without an ID a new draft position of the current site; with one,
	 * the stored position, unless its audit refuses edits.
	 */
	@Priv(value = "AdvertiseManage")
	public void save() {
		// An ID of 0 means a new position. The same test later picks both the script action ("add"
		// or "modify") and INSERT or UPDATE, so these always agree.
		long id = $L("ID");
		ZCAdPosition adp = new ZCAdPosition();
		if (id == 0) {
			// The new ID comes from the "AdPositionID" counter. In PositionTest the first two
			// saves on an empty database get IDs 1 and 2.
			adp.setID(NoUtil.getMaxID("AdPositionID"));
			adp.setSiteID(SiteBL.getCurrentSite());
			adp.setStatus(AdvertisePositionStatusCode.DRAFTER);
			adp.setAddUser(User.getUserName());
			adp.setAddTime(new Date());
		} else {
			adp.setID(id);
			// fill() loads the stored row by ID and returns false when there is none, e.g. saving
			// ID=9 in PositionTest.
			if (!adp.fill()) {
				this.fail(Lang.get("Advertise.AdvertiseUI.addAdvertise.ADPNotExists"));
				return;
			}
			// False when the position's audit state refuses edits. PositionTest shows this with
			// audit on and status passed.
			if (!AdvertiseBL.resetEditStatus(adp)) {
				this.fail(Lang.get("Advertise.AdvertiseCanNotModify"));
				return;
			}
			adp.setModifyUser(User.getUserName());
			adp.setModifyTime(new Date());
		}
		// These fields are copied on both paths, so an edit replaces every one of them with what
		// the dialog sent.
		adp.setPositionName($V("PositionName"));
		adp.setCode($V("Code"));
		adp.setPositionType($V("PositionType"));
		adp.setCatalogID($L("CatalogID"));
		// A CatalogID of 0, or an unknown one, gives null, and the inner code is stored as "". In
		// PositionTest catalog 11 stores "0001" and catalog 0 stores "".
		ZCCatalog catalog = CatalogUtil.getDAO(adp.getCatalogID());
		adp.setCatalogInnerCode(catalog == null ? "" : catalog.getInnerCode());
		adp.setPositionWidth($L("PositionWidth"));
		adp.setPositionHeight($L("PositionHeight"));
		adp.setStrategy($V("Strategy"));
		// Runs after the code and catalog are set because the script path depends on them. In
		// PositionTest, Code top under catalog 11 (path news/) gives upload/news/js/top/1.js,
		// while Code side with catalog 0 gives upload/js/side/2.js.
		adp.setJsName(AdvertiseBL.createJSFile(id == 0 ? "add" : "modify", adp, "pc"));

		Transaction trans = new Transaction();
		trans.add(adp, id == 0 ? Transaction.INSERT : Transaction.UPDATE);
		if (trans.commit()) {
			// The cache is updated only after a commit, so it never holds a row the database
			// refused.
			AdvertiseCache.setAdPosition(adp);
			this.success(Lang.get("Advertise.AdvertisePositionUI.SaveSuccess"));
		} else {
			this.fail(Lang.get("Advertise.AdvertisePositionUI.SaveFailed"));
		}
	}

	/**
	 * Deletes the positions and their ads with backup, drops the ads' resource relations, and takes
	 * both out of the cache and the ads out of the index.
	 */
	@Priv(value = "AdvertiseManage")
	public void delPositon() {
		String ids = $V("IDs");
		if (StringUtil.isEmpty(ids)) {
			this.fail(Lang.get("Common.InvalidID"));
			return;
		}
		// Both queries use the same ID list: positions by ID, and their ads by PositionID.
		DAOSet<ZCAdPosition> adps = new ZCAdPosition().query(new Q().where().in("ID", ids));
		DAOSet<ZCAdvertisement> ads = new ZCAdvertisement().query(new Q().where().in("PositionID", ids));
		Transaction trans = new Transaction();
		// PositionTest shows the deleted rows copied into BZCAdPosition and BZCAdvertisement.
		trans.add(adps, Transaction.DELETE_AND_BACKUP);
		trans.add(ads, Transaction.DELETE_AND_BACKUP);
		// Gets the same transaction, so the relation removal is part of the one commit below.
		AdvertiseBL.delAllRelationship(ads, trans);
		if (trans.commit()) {
			// Cache and index are changed only once the rows are really gone.
			AdvertiseCache.removeAdPositions(adps);
			AdvertiseCache.removeAdvertises(ads);
			for (ZCAdvertisement ad : ads) {
				AdvertiseIndexer.getInstance().start(ad, false);
			}
			this.success(Lang.get("Advertise.AdvertisePositionUI.DelSuccess"));
		} else {
			this.fail(Lang.get("Advertise.AdvertisePositionUI.DelFailed"));
		}
	}

	/**
	 * Marks the positions published, then every registered ad publish platform publishes them.
	 */
	@Priv(value = "AdvertiseManage")
	public void adpPublish() {
		String ids = $V("IDs");
		if (StringUtil.isEmpty(ids)) {
			this.fail(Lang.get("Common.InvalidID"));
			return;
		}
		DAOSet<ZCAdPosition> adps = new ZCAdPosition().query(new Q().where().in("ID", ids));
		// Only the in-memory rows change here; one UPDATE below writes them all.
		for (ZCAdPosition adp : adps) {
			adp.setStatus(AdvertisePositionStatusCode.PUBLISHED);
			adp.setModifyUser(User.getUserName());
			adp.setModifyTime(new Date());
		}
		Transaction trans = new Transaction();
		trans.add(adps, Transaction.UPDATE);
		// On failure this returns before the cache or any platform sees the new status.
		if (!trans.commit()) {
			this.fail(Lang.get("Advertise.AdvertisePositionUI.PublishFailed"));
			return;
		}
		AdvertiseCache.setAdPositions(adps);
		for (ZCAdPosition adp : adps) {
			// Every position is handed to each registered platform in turn; in PositionTest this
			// writes the position's script file.
			for (IAdvertisePublishPlatform platform : AdvertisePublishPlatformService.getInstance().getAll()) {
				platform.publish(adp);
			}
		}
		this.success(Lang.get("Advertise.AdvertisePositionUI.PublishSuccess"));
	}
}
