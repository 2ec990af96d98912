/* Stand-in for the host: the page an extend action adds to; include appends a page fragment. */
package com.fenvoza.framework.extend.action;

import com.fenvoza.framework.ui.resource.UIResourceFile;

public class ZhtmlContext {
	private final StringBuilder out = new StringBuilder();

	public void include(String path) {
		String text = new UIResourceFile(path).readText();
		out.append(text == null ? "" : text);
	}

	public String getOutput() {
		return out.toString();
	}
}
