/*
 * Serves the "adposition" API call: the constructor declares the output columns of the returned ad
 * position table and the accepted parameters, and execute queries ZCAdPosition, optionally limited
 * to one site, newest ID first, and hands the rows to the response.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.utility.NumberUtil;
import com.fenvoza.platform.AbstractAPIMethod;
import com.fenvoza.platform.api.APIRequest;
import com.fenvoza.platform.api.APIResponse;

/**
 * 查询广告版位
 */
public class AdPositionAPIMethod extends AbstractAPIMethod {
	public static final String ID = "adposition";

	public AdPositionAPIMethod() {
		addOutput("", "DataTable", 13, false,
				"@{Platform.API.DataTable}"); //$NON-NLS-1$ //$NON-NLS-2$
		addOutput("DataTable", "ID", 7, false, "ID"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		addOutput("DataTable", "PositionName", 1, false,
				"@{Advertise.API.PositionName}"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addOutput("DataTable", "Code", 1, false,
				"@{Advertise.PositionCode}"); //$NON-NLS-1$  //$NON-NLS-3$ //$NON-NLS-4$
		addOutput("DataTable", "PositionType", 1, true,
				"@{Advertise.AdvertisePositionJSP.DataListADPType}"); //$NON-NLS-1$  //$NON-NLS-3$ //$NON-NLS-4$
		addOutput("DataTable", "SiteID", 7, false,
				"@{Contentcore.SiteID}"); //$NON-NLS-1$  //$NON-NLS-3$ //$NON-NLS-4$
		addOutput("DataTable", "JsName", 1, true,
				"@{Advertise.API.InvokeJSPath}"); //$NON-NLS-1$  //$NON-NLS-3$ //$NON-NLS-4$
		addOutput("DataTable", "CatalogID", 7, true,
				"@{Advertise.API.RelatedCatalog}"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addOutput("DataTable", "CatalogInnerCode", 1, true,
				"@{Advertise.API.RelatedCatalogCode}"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addOutput("DataTable", "Status", 1, true,
				"@{Advertise.Advertise Status}");

		addParam("SiteID", "@{Contentcore.SiteID}", 7, false);
		addParam("columns", "@{Platform.FieldList}", 1, true); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return "@{Advertise.API.AdPositionData}"; //$NON-NLS-1$
	}

	public void execute(APIRequest request, APIResponse response) {
		Mapx<String, Object> params = request.getParameters();
		// The "where 1=1" lets every optional condition be appended with a leading and.
		Q qb = new Q(
				"select ID,PositionName,Code,PositionType,SiteID,JsName,CatalogID,CatalogInnerCode,Status from ZCAdPosition where 1=1"); //$NON-NLS-1$
		// A SiteID that is missing or does not parse as a long adds no filter, so the call then
		// returns positions of every site.
		if (NumberUtil.isLong(params.getString("SiteID"))) { //$NON-NLS-1$
			// The site ID goes in as a bound parameter rather than being pasted into the SQL text.
			qb.append(" and SiteID=?", params.getString("SiteID")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		qb.append(" order by id desc");
		
		DataTable dt = qb.fetch();
		// The status and success message are set without checking the row count, so an empty table
		// is still returned as success.
		response.setStatus(1);
		response.setMessage(Lang.get("Common.ExecuteSuccess"));
		response.setDataTable(params.getString("columns"), dt); //$NON-NLS-1$
	}
}
