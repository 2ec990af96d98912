/*
 * Stand-in for the host: hands a request to a UI method. By name ("Alias.method", or a method's own
 * alias) with request values, or by action URL with the browser's values and address. A method may
 * take a grid (DataGridAction, DataListAction), the request's values (Mapx) or the action (ZAction).
 */
package com.fenvoza.framework.core.handler;

import com.fenvoza.framework.Current;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.ui.control.DataListAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Dispatcher {
	public static class Result {
		public UIFacade ui;
		public DataGridAction grid;
		public ZAction action;
		public Object returned;
	}

	public static Result invoke(String name, Mapx<String, Object> params) throws Exception {
		Method m = ExtendManager.getActionMethods().get(name);
		int dot = name.lastIndexOf('.');
		if (m == null && dot > 0 && ExtendManager.getUIClasses().containsKey(name.substring(0, dot))) {
			for (Method candidate : ExtendManager.getUIClasses().get(name.substring(0, dot)).getMethods()) {
				if (candidate.getName().equals(name.substring(dot + 1))) {
					m = candidate;
				}
			}
		}
		if (m == null) {
			throw new IllegalArgumentException("No UI method " + name);
		}
		return call(m, params, new ZAction(params, "127.0.0.1", "Console"));
	}

	public static Result request(String url, Mapx<String, Object> params, String clientIP, String userAgent) throws Exception {
		Method m = ExtendManager.getActionMethods().get(url);
		if (m == null) {
			throw new IllegalArgumentException("No action " + url);
		}
		return call(m, params, new ZAction(params, clientIP, userAgent));
	}

	private static Result call(Method m, Mapx<String, Object> params, ZAction za) throws Exception {
		Current.clear();
		Result r = new Result();
		r.ui = (UIFacade) m.getDeclaringClass().getDeclaredConstructor().newInstance();
		r.ui.getRequest().putAll(params);
		Object[] args = new Object[m.getParameterCount()];
		for (int i = 0; i < args.length; i++) {
			Class<?> type = m.getParameterTypes()[i];
			if (type == DataListAction.class) {
				args[i] = r.grid = new DataListAction(params);
			} else if (type == DataGridAction.class) {
				args[i] = r.grid = new DataGridAction(params);
			} else if (type == ZAction.class) {
				args[i] = r.action = za;
			} else {
				args[i] = r.ui.getRequest();
			}
		}
		try {
			r.returned = m.invoke(r.ui, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
		return r;
	}
}
