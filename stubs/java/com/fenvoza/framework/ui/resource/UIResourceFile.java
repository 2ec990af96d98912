/* Stand-in for the host: a UI resource file, read from the class path; null when there is none. */
package com.fenvoza.framework.ui.resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class UIResourceFile {
	private final String path;

	public UIResourceFile(String path) {
		this.path = path;
	}

	public String readText() {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}
}
