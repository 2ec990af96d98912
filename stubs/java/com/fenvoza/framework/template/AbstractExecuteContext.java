/*
 * Stand-in for the host: the variables a template runs with. eval reads a name or a dotted path
 * (Site.URL) without regard to case; an include context starts as a copy of its parent.
 */
package com.fenvoza.framework.template;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.NumberUtil;

import java.util.Map;

public abstract class AbstractExecuteContext {
	private final Mapx<String, Object> variables = new Mapx<>();
	private final boolean preview;

	protected AbstractExecuteContext(boolean preview) {
		this.preview = preview;
	}

	public boolean isPreview() {
		return preview;
	}

	public void addRootVariable(String name, Object value) {
		variables.put(name, value);
	}

	public void addDataVariable(String name, Object value) {
		variables.put(name, value);
	}

	public Object evalObject(String expr) {
		Object v = variables;
		for (String part : expr.split("\\.")) {
			if (!(v instanceof Map)) {
				return null;
			}
			Object found = null;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (String.valueOf(e.getKey()).equalsIgnoreCase(part)) {
					found = e.getValue();
				}
			}
			v = found;
		}
		return v;
	}

	public String eval(String expr) {
		Object v = evalObject(expr);
		return v == null ? null : String.valueOf(v);
	}

	public long evalLong(String expr) {
		return NumberUtil.toLong(evalObject(expr));
	}

	@SuppressWarnings("unchecked")
	public Mapx<String, Object> evalMap(String expr) {
		Object v = evalObject(expr);
		return v instanceof Mapx ? (Mapx<String, Object>) v : null;
	}

	public AbstractExecuteContext getIncludeContext() {
		AbstractExecuteContext child = new AbstractExecuteContext(preview) {
		};
		child.variables.putAll(variables);
		return child;
	}
}
