/*
 * Stand-in for the host: loads the descriptors on the class path (first the host's own,
 * META-INF/fenvoza/host.xml, then each plug-in's, META-INF/fenvoza/plugin.xml), creates their tables,
 * starts each plug-in and registers its services, items, extend actions and UI classes.
 */
package com.fenvoza.framework.extend;

import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.data.DB;
import com.fenvoza.framework.extend.plugin.AbstractPlugin;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.ui.resource.UIResourceFile;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class ExtendManager {
	private static boolean started;
	private static final Map<String, List<IExtendAction>> actions = new LinkedHashMap<>();
	private static final Map<String, Class<?>> uiClasses = new LinkedHashMap<>();
	private static final Map<String, Method> actionMethods = new LinkedHashMap<>();

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		load(ExtendManager.class.getClassLoader().getResource("META-INF/fenvoza/host.xml"));
		for (URL url : Collections.list(ExtendManager.class.getClassLoader().getResources("META-INF/fenvoza/plugin.xml"))) {
			load(url);
		}
	}

	private static void load(URL url) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.openStream()).getDocumentElement();
		for (Element e : children(root, "lang")) {
			Lang.load(e.getTextContent().trim());
		}
		for (Element e : children(root, "schema")) {
			DB.runScript(new UIResourceFile(e.getTextContent().trim()).readText());
		}
		if (root.hasAttribute("class")) {
			((AbstractPlugin) create(root.getAttribute("class"))).start();
		}
		for (Element e : children(root, "service")) {
			if (e.hasAttribute("class")) {
				AbstractExtendService.addService(e.getAttribute("class"), (AbstractExtendService<?>) create(e.getAttribute("class")));
			} else {
				AbstractExtendService.addService(e.getAttribute("id"), new AbstractExtendService<IExtendItem>() {
				});
			}
		}
		for (Element e : children(root, "item")) {
			AbstractExtendService.getService(e.getAttribute("service")).register(create(e.getAttribute("class")));
		}
		for (Element e : children(root, "action")) {
			actions.computeIfAbsent(e.getAttribute("point"), k -> new ArrayList<>()).add((IExtendAction) create(e.getAttribute("class")));
		}
		for (Element e : children(root, "ui")) {
			Class<?> c = Class.forName(e.getAttribute("class"));
			if (c.getAnnotation(Alias.class) != null) {
				uiClasses.put(c.getAnnotation(Alias.class).value(), c);
			}
			for (Method m : c.getMethods()) {
				if (m.getAnnotation(Alias.class) != null) {
					actionMethods.put(m.getAnnotation(Alias.class).value(), m);
				}
			}
		}
	}

	private static List<Element> children(Element root, String tag) {
		List<Element> list = new ArrayList<>();
		NodeList nodes = root.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	private static Object create(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	/** The usable actions registered at an extend point, in registration order. */
	public static List<IExtendAction> getActions(String point) {
		List<IExtendAction> list = new ArrayList<>();
		for (IExtendAction a : actions.getOrDefault(point, Collections.emptyList())) {
			if (a.isUsable()) {
				list.add(a);
			}
		}
		return list;
	}

	public static Map<String, List<IExtendAction>> getAllActions() {
		return actions;
	}

	/** UI classes by their alias. */
	public static Map<String, Class<?>> getUIClasses() {
		return uiClasses;
	}

	/** UI methods reached by a name of their own: action URLs and method aliases. */
	public static Map<String, Method> getActionMethods() {
		return actionMethods;
	}

}
