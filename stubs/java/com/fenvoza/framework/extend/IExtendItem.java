/* Stand-in for the host: an item registered into an extension service. */
package com.fenvoza.framework.extend;

public interface IExtendItem {
	String getExtendItemID();

	String getExtendItemName();
}
