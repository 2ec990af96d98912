/*
 * Sets position 101 to the Keywords strategy with five ads (IDs 1 to 5: Sport, News, Both, Old,
 * Later). It then checks which ads dataaction serves for a keyword and a quantity, and how start,
 * delete and the default-ad toggle change that. It also checks that the adposition and advertise
 * API commands filter by site, position code or position ID.
 */
package com.fenvoza.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

public class KeywordsApiTest {
	/**
	 * Every ad uses the same image content, so the tests tell ads apart only by AdName.
	 */
	static final String AD = "invoke Advertise.addAdertise PositionID=101 AdType=image imgADAlt=A imgADLinkUrl=http://a.example.com/ ImgPath=upload/a.png ";

	@Before
	public void setUp() {
		Console.reset();
		Console.position(101, "key", "banner");
		Console.run("sql update ZCAdPosition set Strategy='Keywords'", AD + "AdName=Sport Keywords=sport", AD + "AdName=News Keywords=news",
				AD + "AdName=Both Keywords=sport,news", AD + "AdName=Old Keywords=sport EndDate=2001-01-01",
				AD + "AdName=Later Keywords=sport StartDate=2999-01-01");
	}

	static String names(String url) {
		// Collects the "AdName" values in served order, joined by single spaces.
		Matcher m = Pattern.compile("\"AdName\":\"(\\w+)\"").matcher(Console.run("get " + url));
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			sb.append(sb.length() > 0 ? " " : "").append(m.group(1));
		}
		return sb.toString();
	}

	@Test
	public void keywordsPickOpenStartedUnexpiredAds() {
		// With Quanity=9 both sport ads are served. Without it, as in the next line, only the
		// first one, Sport, is served.
		assertEquals("Sport Both", names("advertise/dataaction?pid=101&keywords=sport&Quanity=9"));
		assertEquals("Sport", names("advertise/dataaction?pid=101&keywords=sport"));
		assertEquals("News Both", names("advertise/dataaction?pid=101&keywords=news&Quanity=9"));
		// With no keyword, the three open ads inside their dates are served, and Old and Later
		// stay out.
		assertEquals("Sport News Both", names("advertise/dataaction?pid=101&Quanity=9"));
		Console.run(AD + "AdName=Bare");
		assertEquals("Sport News Both Bare", names("advertise/dataaction?pid=101&Quanity=9"));
		Console.run("invoke Advertise.start PositionID=101 IDs=1");
		assertEquals("Both", names("advertise/dataaction?pid=101&keywords=sport&Quanity=9"));
		Console.run("invoke Advertise.delAdvertise PositionID=101 IDs=3");
		// With Sport dropped by start and Both deleted, no sport ad is left, so the position's
		// error message comes back.
		assertEquals("advjson101={'errormsg' : 'No ad found in the position Position key.'}", Console.run("get advertise/dataaction?pid=101&keywords=sport"));
		Console.run("sql update ZCAdPosition set Status='published'");
		assertTrue(Console.run("render 1 <cms:adv code=\"key\" params=\"keywords:sport\"/>").contains("var zcmsad_params_keywords='sport';"));
	}

	@Test
	public void aClearedDefaultAdKeepsItsOwnTimes() {
		String set = "invoke Advertise.setUnlineDefaultAdv PositionID=101 IDs=";
		// Each of ads 4 and 5 is set as default twice, and the sport result is unchanged, so their
		// own dates still keep them out.
		Console.run(set + 4, set + 4, set + 5, set + 5);
		assertEquals("Sport Both", names("advertise/dataaction?pid=101&keywords=sport&Quanity=9"));
	}

	@Test
	public void apiMethodsListPositionsAndAds() {
		Console.run("sql insert into ZCSite (ID, Name, URL) values (2, 'Two', 'http://two.example.com/')");
		Console.run("sql insert into ZCAdPosition (ID, PositionName, Code, PositionType, SiteID, Status) values (102, 'Other', 'o', 'text', 2, 'drafter')");
		assertEquals("status: 1\nmessage: Done.\nID\tCode\n101\tkey", Console.run("api adposition SiteID=1 columns=ID,Code"));
		assertTrue(Console.run("api adposition").contains("\n102\tOther\to\ttext\t2\t"));
		String ads = Console.run("api advertise siteid=1 columns=ID,AdName,AdContent");
		assertTrue(ads, ads.contains("\n5\tLater\t{\"Images\":[{\"imgADLinkUrl\":\"http://a.example.com/\",\"imgADAlt\":\"A\",\"ImgPath\":\"http://www.example.com/upload/a.png\"}]"));
		// 8 lines are the status, message and header lines plus the five ads of position key.
		// Position 102 has no ads, so only those 3 lines come back.
		assertEquals(8, Console.run("api advertise positioncode=key").split("\n").length);
		assertEquals(3, Console.run("api advertise positionid=102").split("\n").length);
	}
}
