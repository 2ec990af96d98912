/*
 * Contract for an advertisement position type: the names of its template and pages, building an
 * advertisement from form data, choosing advertisements, and generating JavaScript output.
 * AbstractADPositon implements initADDAO, getAdvertises and generateJs on top of the other
 * methods.
 */
package com.fenvoza.advertise;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataCollection;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;

import java.util.List;

public interface IAdPositionType extends IExtendItem {
	public String getJsName();

	public String getJspUrl();

	public String getEditUrl();

	public String getADClickURL();

	public ZCAdvertisement initADDAO(DataCollection dc);

	/**
	 * 生成调用的JS代码
	 */
	public String generateJs(AbstractExecuteContext context, ZCAdPosition adp);

	/**
	 * 返回各种类型的广告对象
	 */
	public Mapx<String, Object> getSupportedADType();

	public List<Mapx<String, Object>> getAdvertises(ZCAdPosition adp,
			Mapx<String, Object> params);

	/**
	 * In AbstractADPositon, a non-empty value merges all chosen advertisements into one entry
	 * whose AdContent is keyed by this name.
	 */
	public String getTemplateDataVarName();
}
