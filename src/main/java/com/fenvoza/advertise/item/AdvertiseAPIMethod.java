/*
 * Serves advertisement records through an API method: the constructor declares the output table,
 * its columns and the accepted request parameters, and execute answers a request. execute builds a
 * query on ZCAdvertisement, adding a filter only for each parameter that passes its check, then
 * fetches the rows. It rewrites each row's AdContent through AdvertiseBL.dealURLAndResource using
 * a "pc" context built for the requested site. Finally it hands the table to the response together
 * with the "columns" parameter.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.bl.AdvertiseBL;
import com.fenvoza.contentcore.template.types.SiteIndexTemplate;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.NumberUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.AbstractAPIMethod;
import com.fenvoza.platform.api.APIRequest;
import com.fenvoza.platform.api.APIResponse;

public class AdvertiseAPIMethod extends AbstractAPIMethod {
	public static final String ID = "advertise";

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return "@{Advertise.API.Advertisement}";
	}

	public AdvertiseAPIMethod() {
		// The first entry declares the top-level "DataTable" output; every later entry names
		// "DataTable" as its parent and so describes one column of that table.
		addOutput("", "DataTable", 13, false, "@{Platform.API.DataTable}"); // 出参：列表
		addOutput("DataTable", "ID", 7, false, "@{Contentcore.ID}");
		addOutput("DataTable", "PositionID", 7, false, "@{Advertise.PositionID}");
		addOutput("DataTable", "PositionCode", 1, false, "@{Advertise.PositionCode}");
		addOutput("DataTable", "SiteID", 7, false, "@{Contentcore.SiteID}");
		addOutput("DataTable", "AdName", 1, false, "@{Advertise.AdvertiseList.DataListADName}");
		addOutput("DataTable", "AdType", 1, false, "@{Advertise.AdvertiseDataList.DatalistADType}");
		addOutput("DataTable", "AdContent", 10, true, "@{Advertise.AdContent}");
		addOutput("DataTable", "ResourceID", 7, true, "@{Advertise.ResourceID}");
		addOutput("DataTable", "Weight", 7, true, "@{Advertise.Weight}");
		addOutput("DataTable", "Keywords", 1, true, "@{Contentcore.Basic.KeyWord}");
		addOutput("DataTable", "HitCount", 7, true, "@{Advertise.AdvertiseList.DataListHits}");
		addOutput("DataTable", "StartTime", 12, true, "@{Advertise.StartTime}");
		addOutput("DataTable", "EndTime", 12, true, "@{Advertise.EndTIme}");
		addOutput("DataTable", "LinkTarget", 1, true, "@{Advertise.LinkTarget}");
		addOutput("DataTable", "AddTime", 12, false, "@{Common.AddTime}");

		// siteid does two jobs: it is a filter, and execute also uses it to build the template
		// context that rewrites AdContent.
		addParam("siteid", "@{Contentcore.SiteID}", 7, false);
		addParam("positionid", "@{Advertise.PositionID}", 7, true);
		addParam("positioncode", "@{Advertise.PositionCode}", 1, true);
		addParam("AdContent", "@{Advertise.AdContent}", 1, true);
		addParam("columns", "@{Platform.FieldList}", 1, true);

	}

	public void execute(APIRequest request, APIResponse response) {
		Mapx<String, Object> params = request.getParameters();
		// The "1=1" condition lets each optional filter below be appended as " and ..." no matter
		// which of them apply.
		Q qb = new Q("select ID,PositionID,PositionCode,SiteID,AdName,AdType,AdContent,ResourceID,Weight,"
				+ "Keywords,HitCount,StartTime,EndTime,LinkTarget,AddTime "
				+ "from ZCAdvertisement where 1=1");
		// siteid and positionid are bound only when they parse as a long, so a value such as "abc"
		// drops the filter instead of failing the request.
		if (NumberUtil.isLong(params.getString("siteid"))) {
			qb.append(" and SiteID=?", params.getString("siteid"));
		}
		if (NumberUtil.isLong(params.getString("positionid"))) {
			qb.append(" and PositionID=?", params.getString("positionid"));
		}
		// positioncode filters on any non-empty string.
		if (StringUtil.isNotEmpty(params.getString("positioncode"))) {
			qb.append(" and PositionCode=?", params.getString("positioncode"));
		}
		// OrderFlag is not in the select list but still orders rows within each position, and
		// positions come highest ID first.
		qb.append(" order by PositionID desc,OrderFlag desc");
		DataTable dt = qb.fetch();
		response.setStatus(1);
		response.setMessage(Lang.get("Common.ExecuteSuccess"));
		// One context, built for the site ID and platform "pc", is shared by every row in the loop
		// below.
		AbstractExecuteContext context = new SiteIndexTemplate().getContext(params.getLong("siteid"), "pc",
				false);
		// When no rows match, the rewrite loop is skipped and the empty table is still returned.
		if ((dt != null) && (dt.getRowCount() > 0)) {
			for (DataRow dr : dt) {
				String adcontent = dr.getString("AdContent");
				// Each row's AdContent is replaced in place, so the response carries the processed
				// content rather than the stored value.
				adcontent = AdvertiseBL.dealURLAndResource(context, adcontent);
				dr.set("AdContent", adcontent);
			}
		}

		response.setDataTable(params.getString("columns"), dt);
	}
}
