/* Stand-in for the host: makes runnable templates from their source file name and text. */
package com.fenvoza.staticize.template;

public class TemplateManager {
	public TemplateInstance findBySource(String sourcePath, String content) {
		return new TemplateInstance(content);
	}
}
