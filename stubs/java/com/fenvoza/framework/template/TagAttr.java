/* Stand-in for the host: an attribute that a template tag takes. */
package com.fenvoza.framework.template;

public class TagAttr {
	private final String name;
	private final boolean mandatory;

	public TagAttr(String name, boolean mandatory, int dataType, String description) {
		this.name = name;
		this.mandatory = mandatory;
	}

	public String getName() {
		return name;
	}

	public boolean isMandatory() {
		return mandatory;
	}
}
