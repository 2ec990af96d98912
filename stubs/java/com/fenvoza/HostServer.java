/*
 * Stand-in for the host: its web server on the loopback. Action URLs answer as the console's get
 * does; any other path is a file under the publish roots (<data>/wwwroot/pc/<siteID>/...). The
 * context path setting is pointed at the server.
 */
package com.fenvoza;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.core.handler.Dispatcher;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.extend.ExtendManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class HostServer {
	public static String serve(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", HostServer::handle);
		server.start();
		Config.setContextPath("http://127.0.0.1:" + port + "/");
		return "serving " + Config.getContextPath();
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		byte[] body;
		String type;
		int status = 200;
		try {
			if (ExtendManager.getActionMethods().containsKey(path)) {
				String query = ex.getRequestURI().getRawQuery();
				ZAction.Response r = Dispatcher.request(path, HostConsole.query(query == null ? "" : query),
						ex.getRemoteAddress().getAddress().getHostAddress(), ex.getRequestHeaders().getFirst("User-Agent")).action.getResponse();
				body = r.getText().getBytes(StandardCharsets.UTF_8);
				type = r.getContentType() + "; charset=UTF-8";
			} else {
				File f = new File(Config.getDataPath() + "wwwroot/pc/" + path);
				if (!f.isFile() || path.contains("..")) {
					throw new IOException("Not found: " + path);
				}
				body = Files.readAllBytes(f.toPath());
				type = path.endsWith(".js") ? "text/javascript; charset=UTF-8" : path.endsWith(".html") ? "text/html; charset=UTF-8" : Files.probeContentType(f.toPath());
			}
		} catch (Exception e) {
			status = 404;
			body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=UTF-8";
		}
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
