/*
 * Records an ad click by passing the request and response to VisitHandler.deal. Before that call,
 * it prepares the request so the reply is sent as JavaScript.
 */
package com.fenvoza.advertise.ui;

import com.fenvoza.framework.Current;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.stat.util.VisitHandler;

/**
 * 广告点击量统计
 *
 */
public class AdvertiseHitUI extends UIFacade {
	/**
	 * 广告点击量统计接口
	 * 
	 * @param za
	 *            ZAction 对象
	 */
	@Priv(login = false)
	@Alias("advertise/hitcount")
	public void addHiteCount(ZAction za) {
	    // Both settings are made before VisitHandler.deal is called, so they are already in place
	    // when it handles the request.
	    Current.put("_AddClientCostScript","false");
	    za.getRequest().setAttribute("vq", "0");
	    za.setContentType("text/javascript");
	    VisitHandler.deal(za.getRequest(), za.getResponse());
	}
}
