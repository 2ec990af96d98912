/*
 * Builds advertisement records and the script files for ad positions on a content site. A request
 * arrives as a DataCollection, and initADDAO either loads or creates the ZCAdvertisement. One of
 * the type methods (image, images, flash, text, code) then turns that type's fields into the
 * AdContent JSON string. For positions, createJSFile renders script content through the position
 * type's generator and writes it under the publish platform root, using "upload/", the catalog
 * path, "js/" and the position code. getHtml emits the page snippet that loads that script, while
 * getIsNeedAudit and resetEditStatus decide whether a position may be edited again.
 */
package com.fenvoza.advertise.bl;

import com.fenvoza.advertise.IAdPositionType;
import com.fenvoza.advertise.IAdvertisePublishPlatform;
import com.fenvoza.advertise.code.ADTypeCode;
import com.fenvoza.advertise.code.AdvertisePositionStatusCode;
import com.fenvoza.advertise.property.AdvertiseIsNeedAudit;
import com.fenvoza.advertise.service.AdvertisePositionTypeService;
import com.fenvoza.advertise.service.AdvertisePublishPlatformService;
import com.fenvoza.advertise.util.AdvertiseUtil;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.contentcore.resource.ResourceBL;
import com.fenvoza.contentcore.resource.ResourceRelaBL;
import com.fenvoza.contentcore.template.types.SiteIndexTemplate;
import com.fenvoza.contentcore.util.ContentCoreCache;
import com.fenvoza.contentcore.util.InternalURLUtil;
import com.fenvoza.contentcore.util.PublishPlatformUtil;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.Config;
import com.fenvoza.framework.User;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataCollection;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.FileUtil;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.code.YesOrNo;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.platform.util.OrderUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCSite;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 广告业务操作的BL
 */
public class AdvertiseBL {
	/**
	 * Resource type key passed to ResourceRelaBL when an ad's resource relations are removed.
	 */
	public static final String RESOURCETYPE = "Advertisement";

	/**
	 * 获取广告的最大ID
	 * 
	 * @return
	 */
	public static long getADVMaxID() {
		// IDs come from the shared numbering sequence named "ZCAdvertisementID", so each call
		// advances that counter.
		return NoUtil.getMaxID("ZCAdvertisementID");
	}

	/**
	 * 根据请求数据初始化广告实体
	 * 
	 * @param dc
	 * @return
	 */
	public static ZCAdvertisement initADDAO(DataCollection dc) {
		// Returns null when there is no request data or no ZCAdPosition stored under
		// "ZCAdPosition", so callers must handle a null result.
		if (ObjectUtil.empty(dc))
			return null;
		ZCAdPosition position = (ZCAdPosition) dc.get("ZCAdPosition");
		if (ObjectUtil.empty(position))
			return null;

		ZCAdvertisement advertisement = new ZCAdvertisement();
		advertisement.setID(dc.getLong("ID"));
		// fill() loads the stored row for this ID. True means an edit, so only the modify stamps
		// are set. False means a new record, which gets add stamps, open flag "Y", the default
		// order, hit counting "N" and zero hits.
		if (advertisement.fill()) {
			advertisement.setModifyTime(new Date());
			advertisement.setModifyUser(User.getUserName());
		} else {
			advertisement.setAddTime(new Date());
			advertisement.setAddUser(User.getUserName());
			advertisement.setIsOpen("Y");
			advertisement.setOrderFlag(OrderUtil.getDefaultOrder());
			advertisement.setIsHitCount("N");
			advertisement.setHitCount(0L);
		}

		// 开始结束时间 为空 则自设
		Date startDate = dc.getDate("StartDate");
		// A missing start date means the ad starts at the moment it is saved.
		if (ObjectUtil.empty(startDate)) {
			startDate = new Date();
		}

		Date endDate = dc.getDate("EndDate");
		if (ObjectUtil.empty(endDate)) {
			// A missing end date falls back to a fixed constant parsed here, so every saved ad has
			// both ends of its time window set.
			endDate = DateUtil.parseDateTime("2999-12-31 23:59:59");
		}
		advertisement.setStartTime(startDate);
		advertisement.setEndTime(endDate);

		// 相应的广告位
		advertisement.setPositionID(position.getID());
		advertisement.setPositionCode(position.getCode());
		// The site is taken from the current request's site, not from the position's own SiteID.
		advertisement.setSiteID(SiteBL.getCurrentSite());

		advertisement.setAdName(dc.getString("AdName"));
		advertisement.setAdType(dc.getString("AdType"));// 广告类型
		// The link target is read from the image form field for every ad type.
		advertisement.setLinkTarget(dc.getString("imgADLinkTarget"));// 连接类型
		advertisement.setWeight(dc.getInt("Weight"));
		advertisement.setKeywords(dc.getString("Keywords"));

		return advertisement;
	}

	/**
	 * 设置图片广告的AdContent内容
	 * 
	 * @param ad
	 * @param dc
	 */
	public static void imageAD(ZCAdvertisement ad, DataCollection dc) {
		if (ad == null) {
			return;
		}
		String showAlt = dc.getString("showAlt");
		// Any showAlt other than exactly "Y", including null, is stored as "N".
		if (!"Y".equals(showAlt))
			showAlt = "N";
		// The three form fields carry parallel lists joined by "^", and index i of each list
		// belongs to the same image.
		String[] Urls = StringUtil.splitEx(dc.getString("imgADLinkUrl"), "^");
		String[] Alts = StringUtil.splitEx(dc.getString("imgADAlt"), "^");
		String[] Paths = StringUtil.splitEx(dc.getString("ImgPath"), "^");

		JSONObject content = new JSONObject();
		JSONArray images = new JSONArray();
		// When the link count equals the image count, each image gets its own link and alt.
		// Otherwise every image reuses the first link and first alt. Example: ImgPath
		// "a.jpg^b.jpg" with imgADLinkUrl "u1" gives two images that both link to u1.
		if (Urls.length == Paths.length) {
			for (int i = 0; i < Paths.length; i++) {
				JSONObject image = new JSONObject();
				image.put("imgADLinkUrl", Urls[i]);
				// Alt text is HTML-encoded before storage because it is later placed into markup.
				image.put("imgADAlt", StringUtil.htmlEncode(Alts[i]));
				image.put("ImgPath", Paths[i]);
				images.add(image);
			}
		} else {
			for (int i = 0; i < Paths.length; i++) {
				JSONObject image = new JSONObject();
				image.put("imgADLinkUrl", Urls[0]);
				image.put("imgADAlt", StringUtil.htmlEncode(Alts[0]));
				image.put("ImgPath", Paths[i]);
				images.add(image);
			}
		}
		content.put("Images", images);
		content.put("imgADLinkTarget", dc.getString("imgADLinkTarget"));
		// Count always equals the number of "^"-separated image paths.
		content.put("Count", Paths.length);
		content.put("showAlt", showAlt);

		ad.setAdContent(content.toString());
	}

	/**
	 * 设置多图广告的AdContent内容
	 * 
	 * @param ad
	 * @param dc
	 */
	public static void imagesAD(ZCAdvertisement ad, DataCollection dc) {
		if (ad == null)
			return;
		String showAlt = dc.getString("showAlt");
		if (!"Y".equals(showAlt))
			showAlt = "N";
		String[] Urls = StringUtil.splitEx(dc.getString("imgADLinkUrl"), "^");
		String[] Alts = StringUtil.splitEx(dc.getString("imgADAlt"), "^");
		String[] Paths = StringUtil.splitEx(dc.getString("ImgPath"), "^");
		JSONObject content = new JSONObject();
		// Unlike imageAD, this stores a single flat image built from the first entry of each list,
		// tagged with the ad's own ID as imgID.
		content.put("imgID", ad.getID());
		content.put("imgADLinkUrl", Urls[0]);
		content.put("imgADAlt", StringUtil.htmlEncode(Alts[0]));
		content.put("ImgPath", Paths[0]);
		content.put("imgADLinkTarget", dc.getString("imgADLinkTarget"));
		content.put("showAlt", showAlt);
		ad.setAdContent(content.toJSONString());
	}

	/**
	 * 设置FlashContent Json内容 Count:广告个数 Flashes:广告内容
	 * 
	 * @param ad
	 * @param dc
	 */
	public static void flashAD(ZCAdvertisement ad, DataCollection dc) {
		if (ad == null)
			return;
		// Each "^"-separated path becomes one entry in Flashes, and Count mirrors that number.
		String[] Paths = StringUtil.splitEx(dc.getString("SwfFilePath"), "^");
		JSONObject content = new JSONObject();
		JSONArray flashes = new JSONArray();
		for (int i = 0; i < Paths.length; i++) {
			JSONObject flash = new JSONObject();
			flash.put("SwfFilePath", Paths[i]);
			flashes.add(flash);
		}
		content.put("Flashes", flashes);
		content.put("Count", Paths.length);
		ad.setAdContent(content.toJSONString());
	}

	/**
	 * 设置文字广告的AdContent内容
	 * 
	 * @param ad
	 * @param dc
	 */
	public static void textAD(ZCAdvertisement ad, DataCollection dc) {
		if (ad == null)
			return;
		String textContent = StringUtil.htmlEncode(dc.getString("textContent"));
		String textLinkUrl = dc.getString("textLinkUrl");
		String textColor = dc.getString("TextColor");
		// A TextColor of exactly "^" is treated as no colour and stored as an empty string.
		if (textColor.equals("^")) {
			textColor = "";
		}
		JSONObject content = new JSONObject();
		content.put("textID", ad.getID());
		content.put("textContent", textContent);
		content.put("textLinkUrl", textLinkUrl);
		content.put("TextColor", textColor);
		ad.setAdContent(content.toJSONString());
	}

	/**
	 * 设置代码广告的AdContent内容
	 * 
	 * @param ad
	 * @param dc
	 */
	public static void codeAD(ZCAdvertisement ad, DataCollection dc) {
		if (ad == null)
			return;
		JSONObject content = new JSONObject();
		// Code content is stored without encoding under "Code", and getHtml later returns that
		// value as-is for code and html positions.
		content.put("Code", dc.getString("codeContent"));
		ad.setAdContent(content.toJSONString());
	}

	/**
	 * 生成广告位的JS文件
	 * 
	 * @param adp广告位Schema
	 * @param platformID
	 */
	public static void createJSFile(ZCAdPosition adp, String platformID) {
		if (adp == null)
			return;
		// Rendered with preview set to false so that the content targets the published site.
		String result = generateJsContent(adp, platformID, false);
		// 代码广告需转义双引号
		if (ADTypeCode.isCode(adp.getPositionType())) {
			// Every double quote becomes a backslash-quote, so <a href="x"> is written as <a
			// href=\"x\">.
			result = result.replace("\"", "\\\"");
		}
		// 获取js文件的绝对路径
		String fileDir = getADVRealPath(adp, platformID);
		// The directory is created first, but the file is written at the platform root plus
		// JsName. JsName must therefore already hold the relative path that the overload below
		// returns.
		FileUtil.mkdir(fileDir);
		// js文件的路径（发布平台根目录 + 相对路径）
		String filePath = PublishPlatformUtil.getPublishPlatformRoot(adp.getSiteID(), platformID) + adp.getJsName();
		FileUtil.writeText(filePath, result);
	}

	/**
	 * 根据广告位生成相应的js文件路径，并在本地生成对应的js文件
	 * 
	 * @param type
	 *            (add,modify,copy分别是新增、修改、复制时候用到)
	 * @param adp广告位
	 * @return 广告位的在本系统相对路径
	 */
	public static String createJSFile(String type, ZCAdPosition adp, String platformID) {
		// Only ensures an empty file exists and returns its site-relative path; the content is
		// written by createJSFile(adp, platformID). Example: ID 12, code "top", no catalog and
		// type "add" give "upload/js/top/12.js". A type matching none of the branches returns the
		// directory path with no file name.
		if (adp == null) {
			return null;
		}
		// js文件的绝对路径
		String realPath = getADVRealPath(adp, platformID);
		// js文件的相对路径
		String relativePath = getADVRelativePath(adp);
		// 添加调试信息
		LogUtil.debug("js文件的绝对路径为:" + realPath);
		LogUtil.debug("js文件的相对路径为:" + relativePath);
		String oldPath = adp.getJsName();
		String filename = "";
		// Type is compared case-insensitively, and calling equalsIgnoreCase on a null type throws.
		if (type.equalsIgnoreCase("add")) {
			filename = adp.getID() + ".js";
			File file = new File(realPath + filename);
			if (!file.exists()) {
				try {
					if (!new File(realPath).exists()) {
						file.getParentFile().mkdirs();
					}
					// Creation failures are only printed, so the relative path is still returned
					// even when no file was created.
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			relativePath += filename;
		} else if (type.equalsIgnoreCase("modify")) {
			// In modify, the file is named after the position ID whether or not the position
			// already had a JsName.
			if (!"".equals(oldPath)) {
				filename = adp.getID() + ".js";
				File file = new File(realPath + filename);
				if (!file.exists()) {
					try {
						if (!new File(realPath).exists()) {
							file.getParentFile().mkdirs();
						}
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return relativePath += filename;
			}
			filename = adp.getID() + ".js";
			File file = new File(realPath + filename);
			if (!file.exists()) {
				try {
					if (!new File(realPath).exists()) {
						file.getParentFile().mkdirs();
					}
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			relativePath += filename;
		} else if (type.equalsIgnoreCase("copy")) {
			// Copy names the file after the position code, so both the folder and the file use the
			// code.
			filename = adp.getCode() + ".js";
			File file = new File(realPath + filename);
			if (!file.exists()) {
				try {
					if (!new File(realPath).exists()) {
						file.getParentFile().mkdirs();
					}
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			relativePath += filename;
		}
		return relativePath;
	}

	/**
	 * 获取广告位js文件所在目录的绝对路径。 路径样式：发布平台根目录/upload/栏目路径/js/广告位代码/
	 * 
	 * @param schema
	 * @return
	 */
	public static String getADVRealPath(ZCAdPosition schema, String platformID) {
		if (schema == null) {
			return null;
		}
		// The catalog path is inserted only when CatalogID is positive and the catalog is found in
		// the cache; otherwise the path goes straight from "upload/" to "js/".
		String siteRealPath = PublishPlatformUtil.getPublishPlatformRoot(schema.getSiteID(), platformID);
		StringBuilder realPath = new StringBuilder(siteRealPath);
		realPath.append("upload/");
		// 获取对应栏目信息
		if (schema.getCatalogID() > 0) {
			ZCCatalog catalogDAO = ContentCoreCache.getCatalog(schema.getCatalogID());
			if (catalogDAO != null) {
				realPath.append(catalogDAO.getPath());
			}
		}
		realPath.append("js/");
		realPath.append(schema.getCode().trim());
		realPath.append("/");
		// Doubled slashes from the joins are collapsed. Example: catalog path "/news/" gives
		// "upload//news/js/", which becomes "upload/news/js/".
		return realPath.toString().replace("//", "/");
	}

	/**
	 * 获取广告位相对站点的相对路径。 路径样式：upload/栏目路径/js/广告位代码/
	 * 
	 * @param dao
	 * @return
	 */
	public static String getADVRelativePath(ZCAdPosition dao) {
		if (dao == null) {
			return null;
		}
		StringBuilder relativePath = new StringBuilder();
		relativePath.append("upload/");
		// 获取对应栏目信息
		if (dao.getCatalogID() > 0) {
			ZCCatalog catalogDAO = ContentCoreCache.getCatalog(dao.getCatalogID());
			if (catalogDAO != null) {
				relativePath.append(catalogDAO.getPath());
			}
		}
		relativePath.append("js/");
		relativePath.append(dao.getCode());
		relativePath.append("/");
		return relativePath.toString().replace("//", "/");
	}

	/**
	 * 处理广告Json的内部链接地址和附件路径
	 * 
	 * @param context
	 *            AbstractExecuteContext
	 * @param content
	 *            解析成JSONObject的json串
	 * @return
	 */
	public static String dealURLAndResource(AbstractExecuteContext context, String content) {
		if (StringUtil.isNull(content)) {
			return null;
		}
		// Accepts the array under either "ADImage" or "Images" (the key imageAD writes), and
		// "Images" is used only when "ADImage" is empty.
		JSONObject obj = JSON.parseJSONObject(content);
		// 内部地址
		JSONArray images = obj.getJSONArray("ADImage");
		if (ObjectUtil.empty(images)) {
			images = obj.getJSONArray("Images");
		}
		if (!ObjectUtil.empty(images)) {
			for (int i = 0; i < images.size(); i++) {
				JSONObject image = images.getJSONObject(i);
				if (!ObjectUtil.empty(image)) {
					String linkUrl = image.get("imgADLinkUrl").toString();
					// Only internal link forms are rewritten to actual URLs through the context;
					// other links are kept as entered.
					if (InternalURLUtil.isInteralURL(linkUrl)) {
						String url = InternalURLUtil.getActualURL(linkUrl, context);
						image.put("imgADLinkUrl", url);
					}
					String path = image.get("ImgPath").toString();
					if (StringUtil.isNotEmpty(path)) {
						// 非预览时临时将Prefix替换为站点URL，处理完后还原
						String prefix = context.eval("Prefix");
						if (!context.isPreview()) {
							String url = context.eval("Site.URL");
							context.addRootVariable("Prefix", url);
						}
						String url = ResourceBL.getAbsoluteURL(path, context);
						image.put("ImgPath", url);
						if (!context.isPreview()) {
							context.addRootVariable("Prefix", prefix);
						}
					}
				}
			}
		}

		// flash广告取路径地址
		JSONArray flashes = obj.getJSONArray("Flashes");
		if (!ObjectUtil.empty(flashes)) {
			for (int i = 0; i < flashes.size(); i++) {
				JSONObject flash = flashes.getJSONObject(i);
				if (!ObjectUtil.empty(flashes)) {
					// Flash paths are resolved with the current Prefix and no swap, so outside
					// preview they may differ in form from image paths.
					String path = flash.get("SwfFilePath").toString();
					if (StringUtil.isNotEmpty(path)) {
						String url = ResourceBL.getAbsoluteURL(path, context);
						flash.put("SwfFilePath", url);
					}
				}
			}
		}
		// Returns the rewritten JSON as a new string, leaving the input string unchanged.
		return obj.toJSONString();
	}

	/**
	 * 删除广告的所有资源关联关系
	 * 
	 * @param set
	 * @param trans
	 */
	public static void delAllRelationship(DAOSet<ZCAdvertisement> set, Transaction trans) {
		if (set != null && set.size() > 0) {
			for (ZCAdvertisement dao : set) {
				// Relations are removed only for ads with a positive ResourceID. The deletes join
				// the caller's transaction, so nothing is committed here.
				if (dao.getResourceID() > 0) {
					ResourceRelaBL.delAllRelationship(dao.getID(), RESOURCETYPE, trans);
				}
			}
		} else {
			LogUtil.info("需要删除的广告为null!");
		}
	}

	/**
	 * 根据栏目id（查找相应的栏目属性信息，若查找不到自动往上找父的栏目属性信息）找到广告位属性是否需要审核的设置
	 * 如果栏目属性无法查找到，就按根据siteid找站点属性；
	 * 
	 * @param catalogID
	 * @param siteID
	 * @return 是否需要审核,未找到设置时为不需要审核
	 */
	public static boolean getIsNeedAudit(long catalogID, long siteID) {
		String isNeedAudit = "";
		// The catalog chain is consulted only for a non-zero ID already present in the
		// ContentCoreCache catalog cache; otherwise only the site setting is checked.
		if (catalogID != 0 && CacheManager.contains(ContentCoreCache.class.getSimpleName(),"Catalog",catalogID)) {
			ZCCatalog catalog = ContentCoreCache.getCatalog(catalogID);
			if (catalog != null) {
				isNeedAudit = PropertyUtil.getValue(catalog.getConfigProps(), AdvertiseIsNeedAudit.ID);
			}

			// 如果自己的栏目属性未找到 则查找父栏目属性
			if (StringUtil.isEmpty(isNeedAudit) && catalog != null) {
				long parentCatalogID = catalog.getParentID();
				// 同时找出该栏目所属的站点
				if (siteID == 0) {
					siteID = catalog.getSiteID();
				}
				// Walks up parents until one has a non-empty value or the parent ID reaches 0,
				// skipping catalogs with empty config. Example: catalog 5 has no value, parent 3
				// has empty config, parent 1 has "Y", so the walk stops with "Y".
				while (parentCatalogID != 0) {
					ZCCatalog pCatalogDAO = ContentCoreCache.getCatalog(parentCatalogID);
					if (StringUtil.isEmpty(pCatalogDAO.getConfigProps())) {
						parentCatalogID = pCatalogDAO.getParentID();
						continue;
					}
					isNeedAudit = PropertyUtil.getValue(pCatalogDAO.getConfigProps(), AdvertiseIsNeedAudit.ID);
					if (StringUtil.isNotEmpty(isNeedAudit)) {
						break;
					}
					parentCatalogID = pCatalogDAO.getParentID();
				}
			}
		}
		if (StringUtil.isEmpty(isNeedAudit) && siteID != 0) {
			ZCSite siteDAO = SiteUtil.getDAO(siteID);
			isNeedAudit = PropertyUtil.getValue(siteDAO.getConfigProps(), AdvertiseIsNeedAudit.ID);
		}
		// No value at catalog or site level means no audit; otherwise YesOrNo.isYes decides.
		if (StringUtil.isEmpty(isNeedAudit)) {
			return false;
		} else {
			return YesOrNo.isYes(isNeedAudit);
		}

	}

	/**
	 * 将广告位状态重置为重新编辑
	 * 
	 * @param position
	 * @return 可以编辑true, 不可以false
	 */
	public static boolean resetEditStatus(ZCAdPosition position) {
		// The position must be non-null. The status is changed only on this object, so the caller
		// must save it.
		String oldStatus = position.getStatus();
		boolean isAudit = getIsNeedAudit(position.getCatalogID(), position.getSiteID());
		// 需要审核并且状态是已通过或审核中的不能编辑
		if (isAudit && (AdvertisePositionStatusCode.isPassed(oldStatus) || AdvertisePositionStatusCode.isAuditing(oldStatus))) {
			return false;
		} else if (!AdvertisePositionStatusCode.isEditAgain(oldStatus)) {
			position.setStatus(AdvertisePositionStatusCode.EDITAGAIN);
		}
		return true;
	}

	/**
	 * 获取默认广告
	 * 
	 * @param positionID
	 * @return
	 */
	public static ZCAdvertisement getUnLineDefaultAdv(long positionID) {
		ZCAdPosition ADPDAO = AdvertiseUtil.getAdPosition(positionID);
		if (ADPDAO == null)
			return null;

		// An UnLineAdvID of 0 means no default advertisement is configured.
		if (ADPDAO.getUnLineAdvID() == 0)
			return null;

		return AdvertiseUtil.getAdvertise(ADPDAO.getUnLineAdvID());
	}

	/**
	 * Looks up the position type's generator by PositionType, builds a site index template context
	 * for the platform and preview flag, and delegates script generation to that type.
	 */
	public static String generateJsContent(ZCAdPosition adp, String platformID, boolean preview) {
		IAdPositionType adt = AdvertisePositionTypeService.getInstance().get(adp.getPositionType());
		AbstractExecuteContext context = new SiteIndexTemplate().getContext(adp.getSiteID(), platformID, preview);
		return adt.generateJs(context, adp);
	}

	/**
	 * 获取广告位在页面中的HTML调用代码
	 * 
	 * @param context
	 * @param adp
	 * @param params
	 * @return
	 */
	public static String getHtml(AbstractExecuteContext context, ZCAdPosition adp, Mapx<String, String> params) {
		String type = adp.getPositionType();
		// Code and html positions are inlined rather than loaded by script. The first
		// advertisement whose Code is not null is returned. An unpublished position, or one with
		// no usable Code, yields an empty string.
		if (type.equals("code") || type.equals("html")) {
			if (AdvertisePositionStatusCode.isPublished(adp.getStatus())) {
				IAdPositionType adt = AdvertisePositionTypeService.getInstance().get(type);
				List<Mapx<String, Object>> results = adt.getAdvertises(adp, new Mapx<>());
				for (Mapx<String, Object> result : results) {
					if (ObjectUtil.notEmpty(result) && StringUtil.isNotEmpty(result.getString("AdContent"))) {
						JSONObject json = JSON.parseJSONObject(result.getString("AdContent"));
						String html = json.getString("Code");
						if (StringUtil.isNotNull(html)) {
							return html;
						}
					}
				}
				return "";
			} else {
				return "";
			}
		}
		String path = null;
		if (context.isPreview()) {
			// Preview points at the editor preview endpoint by position ID instead of the
			// published file.
			path = Config.getContextPath() + "advertise/editorPreview?ID=" + adp.getID();
		} else {
			path = ResourceBL.getAbsoluteURL(adp.getJsName(), context);
			String platformID = PublishPlatformUtil.getPlatformID(context);
			// 获取发布地址
			String siteRoot = SiteUtil.getSiteRoot(adp.getSiteID(), platformID);
			// A published position whose script file is missing under the site root has the file
			// rebuilt, then pushed to the registered publish target for this platform, if any.
			if (AdvertisePositionStatusCode.isPublished(adp.getStatus()) && !new File(siteRoot + path).exists()) {
				createJSFile(adp, platformID);
				IAdvertisePublishPlatform target = AdvertisePublishPlatformService.getByPlatformID(platformID);// 发布到指定的目标上
				if (!ObjectUtil.empty(target)) {
					target.publish(adp);
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<span id='apjs_" + adp.getID() + "'></span>");
		// Each parameter becomes a global script variable set before the ad script loads. Example:
		// key w with value 300 gives var zcmsad_params_w='300';
		if (params != null && params.size() > 0) {
			sb.append("<script>");
			for (Map.Entry<String, String> param : params.entrySet()) {
				sb.append("var zcmsad_params_" + param.getKey()).append("='").append(param.getValue()).append("';");
			}
			sb.append("</script>");
		}
		// The placeholder span with ID apjs_ plus the position ID always comes before this script
		// tag in the returned markup.
		sb.append("<script language='javascript' src='" + path + "'></script>");
		return sb.toString();
	}

}
