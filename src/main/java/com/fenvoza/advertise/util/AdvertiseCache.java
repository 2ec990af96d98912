/*
 * Registers a cache provider that holds advertisement positions and advertisements as two types,
 * keyed by ID, inside the shared CacheManager. The static get, set and remove helpers work on
 * CacheManager directly. The onTypeNotFound and onKeyNotFound callbacks create a type's map when
 * it is first needed and fill a missing entry from the database row with that ID. Both types share
 * one ProviderID, so each helper must pass the matching type constant to keep the two kinds of
 * record apart.
 */
package com.fenvoza.advertise.util;

import com.fenvoza.framework.cache.CacheDataProvider;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.collection.CacheMapx;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;

/**
 * 广告缓存
 *
 */
public class AdvertiseCache extends CacheDataProvider {
	public static final String ProviderID = "Advertise";

	public static final String Type_AdvertisePosition = "AdvertisePosition";
	public static final String Type_Advertise = "Advertise";

	public String getExtendItemID() {
		return ProviderID;
	}

	public String getExtendItemName() {
		return "广告缓存";
	}

	/**
	 * Loads the row whose ID is the missing key. If fill finds no row, nothing is cached, so a
	 * later lookup for the same key misses again. Type names other than the two constants are
	 * ignored.
	 */
	public void onKeyNotFound(String type, String key) {
		if (type.equals(Type_AdvertisePosition)) {
			ZCAdPosition schema = new ZCAdPosition();
			schema.setID(key);
			if (schema.fill()) {
				CacheManager.set(ProviderID, type, key, schema);
			}
		}
		if (type.equals(Type_Advertise)) {
			ZCAdvertisement schema = new ZCAdvertisement();
			schema.setID(key);
			if (schema.fill()) {
				CacheManager.set(ProviderID, type, key, schema);
			}
		}
	}

	/**
	 * Each of the two known types gets its own CacheMapx, built with 10000. Any other type name
	 * gets no map.
	 */
	public void onTypeNotFound(String type) {
		if (type.equals(Type_AdvertisePosition)) {
			CacheManager.setMapx(ProviderID, type, new CacheMapx(10000));
		}
		if (type.equals(Type_Advertise)) {
			CacheManager.setMapx(ProviderID, type, new CacheMapx(10000));
		}
	}

	public static ZCAdPosition getAdPosition(long id) {
		return (ZCAdPosition) CacheManager.get(ProviderID, Type_AdvertisePosition, id);
	}

	public static void setAdPosition(ZCAdPosition adp) {
		CacheManager.set(ProviderID, Type_AdvertisePosition, adp.getID(), adp);
	}

	public static void setAdPositions(DAOSet<ZCAdPosition> adps) {
		for (ZCAdPosition adp : adps) {
			setAdPosition(adp);
		}
	}

	/**
	 * Removes each position by its ID, so the objects in the set need not be the cached instances.
	 * An empty set removes nothing.
	 */
	public static void removeAdPositions(DAOSet<ZCAdPosition> adps) {
		for (ZCAdPosition adp : adps) {
			removeAdPosition(adp.getID());
		}
	}

	public static void removeAdPosition(ZCAdPosition adp) {
		removeAdPosition(adp.getID());
	}

	public static void removeAdPosition(long id) {
		CacheManager.remove(ProviderID, Type_AdvertisePosition, id);
	}

	public static ZCAdvertisement getAdvertise(long id) {
		return (ZCAdvertisement) CacheManager.get(ProviderID, Type_Advertise, id);
	}

	public static void setAdvertise(ZCAdvertisement ad) {
		CacheManager.set(ProviderID, Type_Advertise, ad.getID(), ad);
	}

	public static void removeAdvertise(ZCAdvertisement ad) {
		CacheManager.remove(ProviderID, Type_Advertise, ad.getID());
	}

	public static void removeAdvertises(DAOSet<ZCAdvertisement> ads) {
		for (ZCAdvertisement ad : ads) {
			removeAdvertise(ad);
		}
	}

}
