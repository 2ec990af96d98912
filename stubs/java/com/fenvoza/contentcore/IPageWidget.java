/* Stand-in for the host: a widget placed on pages. */
package com.fenvoza.contentcore;

import com.fenvoza.framework.template.AbstractExecuteContext;

import java.util.Date;

public interface IPageWidget {
	long getID();

	String getAlias();

	String getPageWidgetTypeID();

	long getCatalogID();

	String getName();

	String getStatusName();

	int getWidth();

	int getHeight();

	void setWidth(int w);

	void setHeight(int h);

	Date getAddTime();

	String getHtml(AbstractExecuteContext context);
}
