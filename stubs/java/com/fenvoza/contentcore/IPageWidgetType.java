/* Stand-in for the host: a kind of page widget, which the host's widget manager lists, loads, deletes and publishes. */
package com.fenvoza.contentcore;

import com.fenvoza.framework.extend.IExtendItem;

import java.util.List;

public interface IPageWidgetType extends IExtendItem {
	IPageWidget loadWidget(long id);

	String getIcon();

	String getDetailEditURL();

	String getAddURL();

	String getEditURL();

	String getPreviewURL();

	/** "Alias.method" of the UI method that deletes widgets (request value IDs). */
	String getDeleteMethod();

	/** "Alias.method" of the UI method that publishes widgets (request value IDs). */
	String getPublishMethod();

	boolean isVisible();

	AbstractWidgetPrivItem getPrivItem();

	int getCount(long catalogID, long siteID, boolean isPublished);

	List<IPageWidget> loadWidgets(long catalogID, long siteID, boolean isPublished);
}
