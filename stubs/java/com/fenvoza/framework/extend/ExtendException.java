/* Stand-in for the host: an extend action's failure. */
package com.fenvoza.framework.extend;

public class ExtendException extends Exception {
	public ExtendException(String message) {
		super(message);
	}
}
