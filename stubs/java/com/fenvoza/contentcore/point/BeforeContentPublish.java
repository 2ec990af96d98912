/* Stand-in for the host: extend point run before content is published, with the page's context (Article). */
package com.fenvoza.contentcore.point;

import com.fenvoza.framework.extend.IExtendAction;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.schema.ZCCatalog;

public abstract class BeforeContentPublish implements IExtendAction {
	public static final String ID = "BeforeContentPublish";

	public abstract Object execute(ZCCatalog catalog, AbstractExecuteContext context);
}
