/* Stand-in for the host: a failure while a template runs, naming the tag that failed. */
package com.fenvoza.framework.template.exception;

public class TemplateRuntimeException extends Exception {
	public TemplateRuntimeException(String message, Object tag) {
		super(message);
	}
}
