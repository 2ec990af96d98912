/*
 * Contract for an advertisement selection strategy, which picks the advertisements to show for a
 * position using the given parameters; strategies are looked up by name.
 */
package com.fenvoza.advertise;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;

public interface IAdvertiseStrategy extends IExtendItem {
	public static final String QUANITY = "Quanity";

	public DAOSet<ZCAdvertisement> getAdvertises(ZCAdPosition adp,
			Mapx<String, Object> params);
}
