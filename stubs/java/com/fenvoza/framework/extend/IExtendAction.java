/* Stand-in for the host: an action registered at an extend point, run when it is usable. */
package com.fenvoza.framework.extend;

public interface IExtendAction {
	boolean isUsable();
}
