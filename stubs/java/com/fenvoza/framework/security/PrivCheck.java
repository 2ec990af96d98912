/* Stand-in for the host: privilege checks; the console's user is an admin holding every privilege. */
package com.fenvoza.framework.security;

public class PrivCheck {
	public static void assertPriv(String priv) {
	}
}
