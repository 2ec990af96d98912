/* Stand-in for the host: a template tag (<prefix:name .../>), run with the page's context. */
package com.fenvoza.staticize.tag;

import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.staticize.template.TemplateInstance;

import java.util.List;

public abstract class SimpleTag implements IExtendItem {
	protected AbstractExecuteContext context;
	protected TemplateInstance pageContext;

	public abstract List<TagAttr> getTagAttrs();

	public abstract int onTagStart() throws TemplateRuntimeException;

	public abstract String getPrefix();

	public abstract String getTagName();

	public abstract String getDescription();

	public abstract String getPluginID();

	public abstract String getEditURL();

	@Override
	public String getExtendItemID() {
		return getPrefix() + ":" + getTagName();
	}

	public int start(AbstractExecuteContext context, TemplateInstance page) throws TemplateRuntimeException {
		this.context = context;
		this.pageContext = page;
		return onTagStart();
	}
}
