/* Stand-in for the host: the signed-in user, which on the console is always the admin. */
package com.fenvoza.framework;

public class User {
	public static String getUserName() {
		return "admin";
	}
}
