/*
 * Stand-in for the host: the console a user starts. It starts the host (descriptors, tables,
 * plug-ins, items), then runs commands, one a line, from standard input or the file named as its
 * argument, and prints each result with @{key} strings decoded. See README.md for the verbs.
 */
package com.fenvoza;

import com.fenvoza.contentcore.IPageWidget;
import com.fenvoza.contentcore.IPageWidgetType;
import com.fenvoza.contentcore.bl.CatalogBL;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.contentcore.point.BeforeContentPublish;
import com.fenvoza.contentcore.template.types.SiteIndexTemplate;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.Dispatcher;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.extend.action.ZhtmlContext;
import com.fenvoza.framework.extend.action.ZhtmlExtendAction;
import com.fenvoza.framework.extend.IExtendAction;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.i18n.LangUtil;
import com.fenvoza.framework.schedule.SystemTask;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.TemplateWriter;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.AbstractAPIMethod;
import com.fenvoza.platform.api.APIRequest;
import com.fenvoza.platform.api.APIResponse;
import com.fenvoza.platform.util.PlatformUtil;
import com.fenvoza.stat.StatManager;
import com.fenvoza.staticize.template.TemplateInstance;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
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
			case "site" -> site(line.split("\\s+"));
			case "invoke" -> invoke(w[1], params(w.length > 2 ? w[2] : ""));
			case "get" -> get(w[1], w.length > 2 ? w[2] : "127.0.0.1");
			case "api" -> api(w[1], params(w.length > 2 ? w[2] : ""));
			case "items" -> items();
			case "codes" -> print(PlatformUtil.getCodeMap(w[1]));
			case "render" -> render(Long.parseLong(w[1]), w[2]);
			case "article" -> article(Long.parseLong(w[1]), w[2]);
			case "serve" -> HostServer.serve(Integer.parseInt(w[1]));
			case "widget" -> widget(line.split("\\s+"));
			case "task" -> task(w[1]);
			case "stat" -> stat(w);
			case "menu" -> StatManager.getMenu().toString();
			case "config" -> config(line.split("\\s+"));
			case "catalog" -> catalog(line.split("\\s+"));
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

	private static String site(String[] w) throws Exception {
		switch (w[1]) {
		case "use":
			SiteBL.setCurrentSite(Long.parseLong(w[2]));
			return "current site: " + w[2];
		case "export":
			CatalogBL.exportSite(Long.parseLong(w[2]), w[3]);
			return "exported: " + w[3];
		case "import":
			return done(CatalogBL.importSite(w[2], Long.parseLong(w[3])));
		case "delete":
			return done(CatalogBL.deleteSite(Long.parseLong(w[2])));
		default:
			return "unknown command: site " + w[1];
		}
	}

	private static String catalog(String[] w) {
		long id = Long.parseLong(w[2]);
		return done(w[1].equals("delete") ? CatalogBL.deleteCatalog(id)
				: w[1].equals("move") ? CatalogBL.moveCatalog(id, Long.parseLong(w[3])) : CatalogBL.mergeCatalog(id, Long.parseLong(w[3])));
	}

	/** A site or catalog event's end; the host's caches are dropped after it. */
	private static String done(boolean committed) {
		CacheManager.clear();
		return committed ? "done" : "failed";
	}

	/**
	 * The config pages of catalogs and sites with their extensions; saving a property (config set
	 * catalog|site ID KEY=VALUE) checks it through its registered property first.
	 */
	private static String config(String[] w) throws Exception {
		if (!w[1].equals("set")) {
			ZhtmlContext page = new ZhtmlContext();
			for (IExtendAction a : ExtendManager.getActions(w[1].equals("site") ? "SiteConfigUI" : "CatalogConfigUI")) {
				((ZhtmlExtendAction) a).execute(page);
			}
			return (w[1].equals("site") ? "Site" : "Catalog") + " configuration\n" + page.getOutput().trim();
		}
		String[] kv = w[4].split("=", 2);
		AbstractProperty property = (AbstractProperty) AbstractExtendService.getService("Property").get(kv[0]);
		if (property != null && !property.validate(kv[1])) {
			return "refused: " + kv[1] + " is not a valid value of " + property.getExtendItemName();
		}
		String table = w[2].equals("site") ? "ZCSite" : "ZCCatalog";
		String props = new Q("select ConfigProps from " + table + " where ID=?", Long.parseLong(w[3])).executeString();
		new Q("update " + table + " set ConfigProps=? where ID=?", PropertyUtil.setValue(props, kv[0], kv[1]), Long.parseLong(w[3])).executeNoQuery();
		CacheManager.clear();
		return "saved: " + kv[0] + "=" + kv[1];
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
		return Dispatcher.request(q > 0 ? url.substring(0, q) : url, query(q > 0 ? url.substring(q + 1) : ""), clientIP, "Console").action.getResponse().getText();
	}

	static Mapx<String, Object> query(String query) {
		Mapx<String, Object> params = new Mapx<>();
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			if (!kv[0].isEmpty()) {
				params.put(StringUtil.urlDecode(kv[0]), kv.length > 1 ? StringUtil.urlDecode(kv[1]) : "");
			}
		}
		return params;
	}

	private static String api(String id, Mapx<String, Object> params) {
		AbstractAPIMethod method = (AbstractAPIMethod) AbstractExtendService.getService("APIMethod").get(id);
		APIResponse response = new APIResponse();
		method.execute(new APIRequest(params), response);
		return "status: " + response.getStatus() + "\nmessage: " + response.getMessage() + "\n" + response.getDataTable();
	}

	/** The host renders template text for a site's index page. */
	private static String render(long siteID, String text) throws Exception {
		TemplateInstance tpl = new TemplateInstance(text);
		tpl.setContext(new SiteIndexTemplate().getContext(siteID, "pc", false));
		tpl.setWriter(new TemplateWriter());
		tpl.execute();
		return tpl.getOut().getResult();
	}

	/** Publishing (or previewing) an article of a site: the before-publish actions run on its content. */
	private static String article(long siteID, String rest) {
		boolean preview = rest.startsWith("preview ");
		AbstractExecuteContext context = new SiteIndexTemplate().getContext(siteID, "pc", preview);
		Mapx<String, Object> article = new Mapx<>();
		article.put("Content", preview ? rest.substring(8) : rest);
		context.addRootVariable("Article", article);
		for (IExtendAction a : ExtendManager.getActions(BeforeContentPublish.ID)) {
			((BeforeContentPublish) a).execute(null, context);
		}
		return article.getString("Content");
	}

	/** The page-widget manager, with the ADPosition widget type. */
	private static String widget(String[] w) throws Exception {
		IPageWidgetType type = (IPageWidgetType) AbstractExtendService.getService("PageWidgetType").get("ADPosition");
		switch (w[1]) {
		case "count":
			return String.valueOf(type.getCount(Long.parseLong(w[2]), Long.parseLong(w[3]), w.length > 4));
		case "list":
			DataTable dt = new DataTable();
			dt.insertColumns(new String[] { "ID", "Alias", "Name", "Status", "Width", "Height", "AddTime" });
			for (IPageWidget pw : type.loadWidgets(Long.parseLong(w[2]), Long.parseLong(w[3]), w.length > 4)) {
				dt.insertRow(pw.getID(), pw.getAlias(), pw.getName(), pw.getStatusName(), pw.getWidth(), pw.getHeight(), pw.getAddTime());
			}
			return dt.toString();
		case "load":
			IPageWidget pw = type.loadWidget(Long.parseLong(w[2]));
			return "name: " + pw.getName() + "\nstatus: " + pw.getStatusName() + "\nsize: " + pw.getWidth() + "x" + pw.getHeight()
					+ "\nhtml: " + pw.getHtml(new SiteIndexTemplate().getContext(SiteBL.getCurrentSite(), "pc", false));
		default:
			Mapx<String, Object> params = new Mapx<>();
			params.put("IDs", w[2]);
			return invoke(w[1].equals("delete") ? type.getDeleteMethod() : type.getPublishMethod(), params);
		}
	}

	/** The stat timer: an update, or a period change (1: a new day). */
	private static String stat(String[] w) {
		if (w[1].equals("update")) {
			return "stat update: " + (StatManager.update() ? "committed" : "failed");
		}
		StatManager.changePeriod(Integer.parseInt(w[2]));
		return "period change: " + w[2];
	}

	/** The scheduler runs a task and waits for all the threads that its work started. */
	private static String task(String id) throws Exception {
		SystemTask task = (SystemTask) AbstractExtendService.getService("SystemTask").get(id);
		ThreadGroup group = new ThreadGroup(id);
		Thread t = new Thread(group, task::execute);
		t.start();
		t.join();
		while (group.activeCount() > 0) {
			Thread[] threads = new Thread[group.activeCount() + 1];
			for (int i = group.enumerate(threads) - 1; i >= 0; i--) {
				threads[i].join();
			}
		}
		return "task done: " + id;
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
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\S+?=\"[^\"]*\"|\\S+)").matcher(text);
		while (m.find()) {
			String[] kv = m.group(1).split("=", 2);
			params.put(kv[0], kv.length > 1 ? kv[1].replaceAll("^\"|\"$", "") : "");
		}
		return params;
	}
}
