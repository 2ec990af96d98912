/* Stand-in for the host: file helpers (UTF-8 text). */
package com.fenvoza.framework.utility;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {
	public static boolean mkdir(String path) {
		return new File(path).mkdirs();
	}

	public static boolean writeText(String path, String text) {
		try {
			File f = new File(path);
			if (f.getParentFile() != null) {
				f.getParentFile().mkdirs();
			}
			Files.writeString(f.toPath(), text == null ? "" : text, StandardCharsets.UTF_8);
			return true;
		} catch (IOException e) {
			LogUtil.warn("Cannot write " + path + ": " + e.getMessage());
			return false;
		}
	}

	public static String readText(String path) {
		try {
			return Files.readString(new File(path).toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean delete(String path) {
		File f = new File(path);
		if (f.isDirectory()) {
			deleteFromDir(path);
		}
		return f.delete();
	}

	/** Deletes everything inside the folder, keeping the folder. */
	public static void deleteFromDir(String path) {
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f.getPath());
			}
		}
	}
}
