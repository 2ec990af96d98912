/*
 * Stand-in for the host: the console a user starts. It starts the host (descriptors, tables,
 * plug-ins, items), then runs commands, one a line, from standard input or the file named as its
 * argument, and prints each result with @{key} strings decoded. See README.md for the verbs.
 */
package com.fenvoza;

import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.Dispatcher;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.i18n.LangUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.AbstractAPIMethod;
import com.fenvoza.platform.api.APIRequest;
import com.fenvoza.platform.api.APIResponse;
import com.fenvoza.platform.util.PlatformUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HostConsole {
	public static void main(String[] args) throws Exception {
		ExtendManager.start();
		BufferedReader in = new BufferedReader(args.length > 0 ? new FileReader(args[0]) : new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank() && !line.trim().startsWith("#")) {
				System.out.println(execute(line.trim()));
			}
		}
	}

	/** Runs one command line and gives what it prints. */
	public static String execute(String line) {
		String[] w = line.split("\\s+", 3);
		String rest = line.substring(w[0].length()).trim();
		try {
			String out = switch (w[0]) {
			case "sql" -> sql(rest);
			case "site" -> site(w, rest);
			case "invoke" -> invoke(w[1], params(w.length > 2 ? w[2] : ""));
			case "get" -> get(w[1], w.length > 2 ? w[2] : "127.0.0.1");
			case "api" -> api(w[1], params(w.length > 2 ? w[2] : ""));
			case "items" -> items();
			case "codes" -> print(PlatformUtil.getCodeMap(w[1]));
			default -> "unknown command: " + w[0];
			};
			return LangUtil.decode(out);
		} catch (Exception e) {
			return "error: " + LangUtil.decode(e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	private static String sql(String statement) {
		Q q = new Q(statement);
		String out = statement.toLowerCase().startsWith("select") ? q.fetch().toString() : q.executeNoQuery() + " row(s)";
		CacheManager.clear();
		return out;
	}

	private static String site(String[] w, String rest) throws Exception {
		if (w[1].equals("use")) {
			SiteBL.setCurrentSite(Long.parseLong(w[2]));
			return "current site: " + w[2];
		}
		return "unknown command: site " + w[1];
	}

	private static String invoke(String method, Mapx<String, Object> params) throws Exception {
		Dispatcher.Result r = Dispatcher.invoke(method, params);
		StringBuilder sb = new StringBuilder("status: " + r.ui.getStatus() + "\nmessage: " + r.ui.getMessage());
		sb.append(print(r.ui.getResponse()).replaceAll("(?m)^(?=.)", "\n").replace("\n\n", "\n"));
		if (r.grid != null && r.grid.getDataSource() != null) {
			sb.append("\ntotal: ").append(r.grid.getTotal()).append("\n").append(r.grid.getDataSource());
		}
		if (r.returned != null) {
			sb.append("\n").append(r.returned);
		}
		if (r.action != null) {
			sb.append("\n").append(r.action.getResponse().getText());
		}
		return sb.toString();
	}

	/** A browser's request: path?k=v&k2=v2 (URL-encoded values), from a client IP. */
	private static String get(String url, String clientIP) throws Exception {
		int q = url.indexOf('?');
		Mapx<String, Object> params = new Mapx<>();
		if (q > 0) {
			for (String pair : url.substring(q + 1).split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(StringUtil.urlDecode(kv[0]), kv.length > 1 ? StringUtil.urlDecode(kv[1]) : "");
			}
		}
		return Dispatcher.request(q > 0 ? url.substring(0, q) : url, params, clientIP, "Console").action.getResponse().getText();
	}

	private static String api(String id, Mapx<String, Object> params) {
		AbstractAPIMethod method = (AbstractAPIMethod) AbstractExtendService.getService("APIMethod").get(id);
		APIResponse response = new APIResponse();
		method.execute(new APIRequest(params), response);
		return "status: " + response.getStatus() + "\nmessage: " + response.getMessage() + "\n" + response.getDataTable();
	}

	private static String items() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, AbstractExtendService<?>> s : AbstractExtendService.getServices().entrySet()) {
			for (IExtendItem item : s.getValue().getAll()) {
				sb.append("item\t").append(s.getKey()).append("\t").append(item.getExtendItemID()).append("\t").append(item.getExtendItemName()).append("\n");
			}
		}
		ExtendManager.getAllActions().forEach((point, list) -> list.forEach(a -> sb.append("action\t").append(point).append("\t").append(a.getClass().getName()).append("\n")));
		ExtendManager.getUIClasses().forEach((alias, c) -> sb.append("ui\t").append(alias).append("\t").append(c.getName()).append("\n"));
		ExtendManager.getActionMethods().forEach((url, m) -> sb.append("url\t").append(url).append("\t").append(m.getDeclaringClass().getName()).append(".").append(m.getName()).append("\n"));
		return sb.toString().trim();
	}

	private static String print(Map<String, ?> map) {
		StringBuilder sb = new StringBuilder();
		map.forEach((k, v) -> sb.append(k).append(": ").append(v).append("\n"));
		return sb.toString().trim();
	}

	/** k=v pairs separated by spaces; a value in double quotes may hold spaces. */
	static Mapx<String, Object> params(String text) {
		Mapx<String, Object> params = new Mapx<>();
		List<String> words = new ArrayList<>();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\S+?=\"[^\"]*\"|\\S+)").matcher(text);
		while (m.find()) {
			words.add(m.group(1));
		}
		for (String word : words) {
			String[] kv = word.split("=", 2);
			params.put(kv[0], kv.length > 1 ? kv[1].replaceAll("^\"|\"$", "") : "");
		}
		return params;
	}
}
