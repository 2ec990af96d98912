package com.fenvoza.advertise;

import com.fenvoza.framework.extend.plugin.AbstractPlugin;
import com.fenvoza.framework.extend.plugin.PluginException;

/**
 * Plugin "com.fenvoza.advertise". Start and stop have no work to do.
 */
public class AdvertisePlugin extends AbstractPlugin {
	public static final String ID = "com.fenvoza.advertise";

	@Override
	public void start() throws PluginException {

	}

	@Override
	public void stop() throws PluginException {

	}

}
