/* Stand-in for the host: the staticize (page publishing) context, holding its template manager. */
package com.fenvoza.staticize;

import com.fenvoza.staticize.template.TemplateManager;

public class StaticizeContext {
	private final TemplateManager templateManager = new TemplateManager();

	public TemplateManager getTemplateManager() {
		return templateManager;
	}
}
