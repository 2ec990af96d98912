/* Stand-in for the host: base of UI classes; a request's values in, status, message and values out. */
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataCollection;

public class UIFacade {
	protected DataCollection Request = new DataCollection();
	protected Mapx<String, Object> Response = new Mapx<>();
	private int status = 1;
	private String message = "";

	public String $V(String key) {
		return Request.getString(key);
	}

	public long $L(String key) {
		return Request.getLong(key);
	}

	public void $S(String key, Object value) {
		Response.put(key, value);
	}

	public void success(String msg) {
		status = 1;
		message = msg;
	}

	public void fail(String msg) {
		status = 0;
		message = msg;
	}

	public DataCollection getRequest() {
		return Request;
	}

	public Mapx<String, Object> getResponse() {
		return Response;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
