/* Stand-in for the host: an API method, called by its ID with parameters. */
package com.fenvoza.platform;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.platform.api.APIRequest;
import com.fenvoza.platform.api.APIResponse;

public abstract class AbstractAPIMethod implements IExtendItem {
	private final Mapx<String, String> params = new Mapx<>();
	private final Mapx<String, String> outputs = new Mapx<>();

	public void addOutput(String parent, String name, int dataType, boolean optional, String description) {
		outputs.put(parent.isEmpty() ? name : parent + "." + name, description);
	}

	public void addParam(String name, String description, int dataType, boolean optional) {
		params.put(name, description);
	}

	/** The declared parameters, by name. */
	public Mapx<String, String> getParams() {
		return params;
	}

	public abstract void execute(APIRequest request, APIResponse response);
}
