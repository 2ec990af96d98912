/*
 * Returns every open ad of the given position whose start and end times strictly enclose now,
 * heaviest Weight first and ties broken by ascending OrderFlag; params, including any quantity,
 * are not read.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.IAdvertiseStrategy;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;

import java.util.Date;

public class AdvWeightStrategy implements IAdvertiseStrategy{
	public static final String ID = "Weight";
	public String getExtendItemID() {
		return ID;
	}
	public String getExtendItemName() {
		return "@{Advertise.Strategy.Weight}";
	}
	public DAOSet<ZCAdvertisement> getAdvertises(ZCAdPosition position, Mapx<String,Object> params) {
		return new ZCAdvertisement().query(new Q("where IsOpen=? and StartTime<? and EndTime>? and PositionID=? order by Weight desc, OrderFlag asc","Y",new Date(),new Date(),position.getID()));
	}

}
