/* Stand-in for the host: the privileges of a menu, with its items. */
package com.fenvoza.platform.privilege;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

public abstract class AbstractMenuPriv implements IExtendItem {
	private final String menuID;
	private final Mapx<String, String> items = new Mapx<>();

	public AbstractMenuPriv(String menuID, String memo) {
		this.menuID = menuID;
	}

	public void addItem(String id, String name) {
		items.put(id, name);
	}

	public Mapx<String, String> getItems() {
		return items;
	}

	@Override
	public String getExtendItemID() {
		return menuID;
	}

	@Override
	public String getExtendItemName() {
		return menuID;
	}
}
