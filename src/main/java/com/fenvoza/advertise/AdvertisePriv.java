/*
 * Defines the advertise management menu privilege, with one "Add" item keyed
 * "AdvertiseManage.Add".
 */
package com.fenvoza.advertise;

import com.fenvoza.platform.privilege.AbstractMenuPriv;

public class AdvertisePriv extends AbstractMenuPriv {
	public final static String MenuID = "AdvertiseManage";

	public final static String Add = MenuID + ".Add";

	public AdvertisePriv() {
		super(MenuID, null);
		addItem(Add, "@{Common.Add}");
	}
}
