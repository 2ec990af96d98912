/*
 * Stand-in for the host: a template run against a context. ${Name} and ${A.B} become the context's
 * values (empty when unset); a registered tag such as <cms:adv code="..."/> gets its attributes
 * through its setters and writes its output from onTagStart.
 */
package com.fenvoza.staticize.template;

import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.TemplateWriter;
import com.fenvoza.staticize.tag.SimpleTag;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateInstance {
	private static final Pattern TAG = Pattern.compile("<(\\w+):(\\w+)((?:\\s+\\w+\\s*=\\s*(?:\"[^\"]*\"|'[^']*'))*)\\s*(?:/>|>.*?</\\1:\\2>)", Pattern.DOTALL);
	private static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
	private static final Pattern VAR = Pattern.compile("\\$\\{([\\w.]+)\\}");
	private final String content;
	private AbstractExecuteContext context;
	private TemplateWriter writer;

	public TemplateInstance(String content) {
		this.content = content;
	}

	public void setContext(AbstractExecuteContext context) {
		this.context = context;
	}

	public void setWriter(TemplateWriter writer) {
		this.writer = writer;
	}

	public TemplateWriter getOut() {
		return writer;
	}

	public void execute() throws Exception {
		Matcher m = TAG.matcher(content);
		int last = 0;
		while (m.find()) {
			SimpleTag tag = findTag(m.group(1), m.group(2));
			if (tag == null) {
				continue;
			}
			writer.write(fill(content.substring(last, m.start())));
			Matcher a = ATTR.matcher(m.group(3));
			while (a.find()) {
				String name = a.group(1);
				tag.getClass().getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), String.class)
						.invoke(tag, a.group(2) != null ? a.group(2) : a.group(3));
			}
			tag.start(context, this);
			last = m.end();
		}
		writer.write(fill(content.substring(last)));
	}

	private SimpleTag findTag(String prefix, String name) throws Exception {
		for (Object item : AbstractExtendService.getService("Tag").getAll()) {
			SimpleTag t = (SimpleTag) item;
			if (t.getPrefix().equals(prefix) && t.getTagName().equals(name)) {
				return t.getClass().getDeclaredConstructor().newInstance();
			}
		}
		return null;
	}

	private String fill(String text) {
		Matcher m = VAR.matcher(text);
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			String v = context.eval(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v));
		}
		return m.appendTail(sb).toString();
	}
}
