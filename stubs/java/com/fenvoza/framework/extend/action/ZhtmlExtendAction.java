/* Stand-in for the host: an extend action that adds to a page of the host. */
package com.fenvoza.framework.extend.action;

import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.IExtendAction;

public abstract class ZhtmlExtendAction implements IExtendAction {
	public abstract void execute(ZhtmlContext context) throws ExtendException;
}
