/* Stand-in for the host: a fixed code list (values and their names), registered by its code type. */
package com.fenvoza.platform;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

public class FixedCodeType implements IExtendItem {
	private final String codeType;
	private final String codeName;
	private final Mapx<String, Object> items = new Mapx<>();

	public FixedCodeType(String codeType, String codeName, boolean allowAddItem, boolean multiLevel) {
		this.codeType = codeType;
		this.codeName = codeName;
	}

	public void addFixedItem(String value, String name, String icon) {
		items.put(value, name);
	}

	public Mapx<String, Object> getItems() {
		return new Mapx<>(items);
	}

	@Override
	public String getExtendItemID() {
		return codeType;
	}

	@Override
	public String getExtendItemName() {
		return codeName;
	}
}
