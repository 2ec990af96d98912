/* Stand-in for the host: a task that the host's scheduler runs. */
package com.fenvoza.framework.schedule;

import com.fenvoza.framework.extend.IExtendItem;

public abstract class SystemTask implements IExtendItem {
	public abstract void execute();

	public abstract String getDefaultCronExpression();
}
