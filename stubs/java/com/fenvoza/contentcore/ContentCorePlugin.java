/* Stand-in for the host: the host's content core, holding its staticize context. */
package com.fenvoza.contentcore;

import com.fenvoza.staticize.StaticizeContext;

public class ContentCorePlugin {
	private static final StaticizeContext context = new StaticizeContext();

	public static StaticizeContext getStaticizeContext() {
		return context;
	}
}
