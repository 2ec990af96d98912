/* Stand-in for the host: a browser's request to an action URL, and the reply written to it. */
package com.fenvoza.framework.core.handler;

import com.fenvoza.framework.collection.Mapx;

public class ZAction {
	private final Request request;
	private final Response response = new Response();

	public ZAction(Mapx<String, Object> params, String clientIP, String userAgent) {
		request = new Request(params, clientIP, userAgent);
	}

	public void writeJS(String js) {
		setContentType("text/javascript");
		response.write(js);
	}

	public void setContentType(String type) {
		response.contentType = type;
	}

	public Request getRequest() {
		return request;
	}

	public Response getResponse() {
		return response;
	}

	public static class Request {
		private final Mapx<String, Object> params;
		private final Mapx<String, Object> attributes = new Mapx<>();
		private final String remoteAddr;
		private final String userAgent;

		Request(Mapx<String, Object> params, String remoteAddr, String userAgent) {
			this.params = params;
			this.remoteAddr = remoteAddr;
			this.userAgent = userAgent;
		}

		public String getParameter(String name) {
			return params.getString(name);
		}

		public void setAttribute(String name, Object value) {
			attributes.put(name, value);
		}

		public Object getAttribute(String name) {
			return attributes.get(name);
		}

		public String getRemoteAddr() {
			return remoteAddr;
		}

		public String getUserAgent() {
			return userAgent;
		}
	}

	public static class Response {
		private final StringBuilder body = new StringBuilder();
		private String contentType = "text/html";

		public void write(String s) {
			body.append(s);
		}

		public String getContentType() {
			return contentType;
		}

		public String getText() {
			return body.toString();
		}
	}
}
