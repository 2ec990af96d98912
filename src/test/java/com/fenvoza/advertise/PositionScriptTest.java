/*
 * Checks the scripts made for ad positions. Preview scripts are checked for all nine position
 * types. Publishing writes a script file, and the cms:adv tag renders with params and with errors.
 * Spans in articles get script tags. When node is available, the generated code script is run
 * against a fake document to check that it shows the ad.
 */
package com.fenvoza.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

public class PositionScriptTest {
	static final String AD = "invoke Advertise.addAdertise Keywords= AdName=Ad PositionID=";
	/**
	 * The output folder of site 1's pc pages, where script files such as upload/js/top/301.js
	 * land.
	 */
	static final String ROOT = Config.getDataPath() + "wwwroot/pc/1/";

	@Before
	public void setUp() {
		Console.reset();
	}

	/** Adds an ad of the kind a position type takes; its content names it by "x". */
	static void addAd(long id, String type, String x) {
		// The ad kind a position type takes. banner, fixure, float and couplet take image;
		// imagechange and imagelist take images; text, code and html keep their own name. For
		// example, imagelist gives images.
		String kind = type.matches("banner|fixure|float|couplet") ? "image" : type.startsWith("image") ? "images" : type;
		// Both image kinds get image fields and text gets text fields. Every other kind, html
		// included, gets codeContent.
		String content = kind.startsWith("image") ? "ImgPath=upload/" + x + ".png imgADLinkUrl=http://" + x + "/ imgADAlt=" + x
				: kind.equals("text") ? "textContent=" + x + " textLinkUrl=http://" + x + "/ TextColor=#f00" : "codeContent=<b>" + x + "</b>";
		assertTrue(Console.run(AD + id + " AdType=" + kind + " " + content).startsWith("status: 1"));
	}

	@Test
	public void previewScriptOfEachTypeHoldsItsAds() {
		String[] types = { "banner", "fixure", "float", "couplet", "imagechange", "imagelist", "text", "code", "html" };
		for (int i = 0; i < types.length; i++) {
			// The positions get IDs 201 to 209, one per type, so each type's script can be checked
			// alone.
			long id = 201 + i;
			Console.position(id, types[i], types[i]);
			addAd(id, types[i], "first" + id);
			addAd(id, types[i], "second" + id);
			String js = Console.run("get advertise/editorPreview?ID=" + id);
			assertTrue(js, js.contains("apjs_") && js.contains("second" + id));
			// An html position's script holds one ad's code (HtmlCode), the others hold all ads.
			assertTrue(js, types[i].equals("html") || js.contains("first" + id));
		}
	}

	@Test
	public void publishWritesTheScriptFile() {
		Console.position(301, "top", "banner");
		addAd(301, "banner", "a");
		// The position is set to published before rendering; the tag output then points at the
		// position's JsName.
		Console.run("sql update ZCAdPosition set Status='published' where ID=301");
		assertEquals("<span id='apjs_301'></span><script language='javascript' src='upload/js/top/301.js'></script>",
				Console.run("render 1 <cms:adv code=\"top\"/>"));
		assertTrue(FileUtil.readText(ROOT + "upload/js/top/301.js").contains("http://www.example.com/upload/a.png"));
	}

	@Test
	public void tagWithParamsAndItsErrors() {
		Console.position(401, "top", "banner");
		// Each params pair becomes a JS variable, zcmsad_params_ plus the key, set before the
		// loader script.
		assertTrue(Console.run("render 1 <cms:adv code=\"top\" params=\"keywords:sport;x:1\"/>").startsWith(
				"<span id='apjs_401'></span><script>var zcmsad_params_keywords='sport';var zcmsad_params_x='1';</script><script "));
		// Site 9 does not exist, so the tag reports that no site could be found.
		assertEquals("error: The page has no site, so its ad position cannot be found.", Console.run("render 9 <cms:adv code=\"top\"/>"));
		assertEquals("error: The ad tag has no position code.", Console.run("render 1 <cms:adv code=\"\"/>"));
		assertEquals("error: No ad position was found: code:none", Console.run("render 1 <cms:adv code=\"none\"/>"));
	}

	@Test
	public void articleSpansGetTheScript() {
		Console.position(7, "art", "banner");
		addAd(7, "banner", "a");
		String span = "<p>x</p><span id='apjs_7' path=\"upload/js/art/7.js\">";
		// A span with a path gets a script tag inside it pointing at that path, and the file is
		// written under ROOT.
		assertEquals(span + "<script src='upload/js/art/7.js'></script></span>", Console.run("article 1 " + span + "ad</span>"));
		assertTrue(new File(ROOT + "upload/js/art/7.js").exists());
		String noPath = "<span id='apjs_7'>b</span>";
		// A span without a path attribute is left as it is.
		assertEquals(span + "<script src='upload/js/art/7.js'></script></span>" + noPath, Console.run("article 1 " + span + "ad</span>" + noPath));
		// In preview mode the script points at editorPreview for the position instead of the file.
		assertEquals(span + "<script src='/advertise/editorPreview?ID=7'></script></span>", Console.run("article 1 preview " + span + "ad</span>"));
	}

	@Test
	public void publishedCodeScriptRunsAndShowsTheCode() throws Exception {
		boolean node;
		try {
			node = new ProcessBuilder("node", "--version").start().waitFor() == 0;
		} catch (IOException e) {
			node = false;
		}
		// Skips, rather than fails, when node cannot be started.
		assumeTrue("node is not on the PATH", node);
		Console.position(9, "code", "code");
		// The quotes and backslash check that the code survives escaping into both scripts intact.
		Console.run(AD + "9 AdType=code codeContent=<b>\"x\"\\</b>");
		Console.run("article 1 <span id='apjs_9' path=\"upload/js/code/9.js\">ad</span>");
		File preview = new File(ROOT + "preview9.js");
		FileUtil.writeText(preview.getPath(), Console.run("get advertise/editorPreview?ID=9"));
		for (File f : new File[] { new File(ROOT + "upload/js/code/9.js"), preview }) {
			// node --check prints nothing when the script parses.
			assertEquals("", run("node", "--check", f.getPath()));
			// A fake document: the span, and the Show report through an Image.
			assertEquals("Show\n<b>\"x\"\\</b>", run("node", "-e", "var span = {getElementsByTagName: function() { return []; }};"
					+ "window = global; location = {href: 'p'}; document = {getElementById: function() { return span; }};"
					+ "Image = function() { return {set src(u) { console.log(u.replace(/.*Event=(\\w+).*/, '$1')); }}; };"
					+ "require(process.argv[1]); console.log(span.innerHTML);", f.getPath()));
		}
	}

	/**
	 * The output is read to the end before waitFor, so a full output pipe cannot stall the child.
	 * stderr is merged in so errors show up in the result.
	 */
	static String run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		p.waitFor();
		return out;
	}
}
