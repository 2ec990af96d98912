/*
 * Saves two positions through AdvertisePosition.save: Banner under catalog 11 and Side with no
 * catalog. It then checks the stored fields, the widget list and count, and that an edit is
 * refused under audit. It also checks that delete backs up positions with their ads, and that
 * publishing and AdvertisePublishTask write the script file or hold it back by the ads' dates.
 */
package com.fenvoza.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.FileUtil;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

public class PositionTest {
	/**
	 * The fixed size and strategy every save sends; each test adds the name, code, type and
	 * catalog.
	 */
	static final String SAVE = "invoke AdvertisePosition.save PositionWidth=468 PositionHeight=60 Strategy=Weight ";
	static final String AD = "invoke Advertise.addAdertise AdType=image imgADAlt=Alt Keywords= imgADLinkUrl=http://a.example.com/ ";
	/**
	 * Banner's script file: catalog 11's path news/ puts it under upload/news/js/top/1.js.
	 */
	static final String JS = Config.getDataPath() + "wwwroot/pc/1/upload/news/js/top/1.js";

	@Before
	public void setUp() {
		Console.reset();
		// The catalog must exist before the first save, because save reads its InnerCode and the
		// script path depends on it.
		Console.run("sql insert into ZCCatalog (ID, SiteID, ParentID, Name, InnerCode, Path) values (11, 1, 0, 'News', '0001', 'news/')",
				SAVE + "PositionName=Banner Code=top PositionType=banner CatalogID=11",
				SAVE + "PositionName=Side Code=side PositionType=text CatalogID=0");
	}

	@Test
	public void savedPositionsAreListedAndCounted() {
		// The split drops the header line. Side has catalog 0, so its inner code is empty and its
		// script lies under upload/js.
		assertEquals("1\t11\t0001\tdrafter\tupload/news/js/top/1.js\n2\t0\t\tdrafter\tupload/js/side/2.js",
				Console.run("sql select ID, CatalogID, CatalogInnerCode, Status, JsName from ZCAdPosition order by ID").split("\n", 2)[1]);
		assertTrue(Console.run("widget list 0 1").matches("(?s)ID.*\n2\tside\tSide\tDraft\t468\t60\t.*\n1\ttop\tBanner\tDraft\t468\t60\t.*"));
		// Catalog 11 lists only Banner, so the output is the header plus one row.
		assertEquals(2, Console.run("widget list 11 0").split("\n").length);
		assertEquals("1", Console.run("widget count 11 1"));
		assertEquals("0", Console.run("widget count 11 1 published"));
		assertTrue(Console.run(SAVE + "ID=1 PositionName=Renamed Code=top PositionType=banner CatalogID=11").contains("The ad position was saved."));
		// A re-save of a draft shows the status Edited again.
		assertTrue(Console.run("widget load 1").startsWith("name: Renamed\nstatus: Edited again\nsize: 468x60\nhtml: <span id='apjs_1'></span>"));
	}

	@Test
	public void aPositionUnderAuditCannotBeEdited() {
		Console.run("config set site 1 AdvertiseIsNeedAudit=Y", "sql update ZCAdPosition set Status='passed' where ID=1");
		assertTrue(Console.run(SAVE + "ID=1 PositionName=Renamed Code=top PositionType=banner CatalogID=11")
				.startsWith("status: 0\nmessage: The position is under audit or passed; it cannot be modified."));
		assertTrue(Console.run(SAVE + "ID=9 PositionName=X Code=x PositionType=banner").contains("The ad position does not exist."));
	}

	@Test
	public void deleteRemovesPositionsAndTheirAdsWithBackup() {
		Console.run(AD + "PositionID=2 AdType=text textContent=Hi textLinkUrl=http://t.example.com/ TextColor=red AdName=T");
		assertTrue(Console.run("widget delete 2").contains("The ad positions and their ads were deleted."));
		// Only Banner is left, and Side's one ad is gone too.
		assertEquals("1", Console.run("sql select count(1) from ZCAdPosition").split("\n")[1]);
		assertEquals("0", Console.run("sql select count(1) from ZCAdvertisement").split("\n")[1]);
		assertEquals("2\tSide", Console.run("sql select ID, PositionName from BZCAdPosition").split("\n")[1]);
		assertEquals("T", Console.run("sql select AdName from BZCAdvertisement").split("\n")[1]);
	}

	@Test
	public void publishWritesTheScriptAndTheTaskWritesItAgain() {
		Console.run(AD + "PositionID=1 AdName=First ImgPath=upload/first.png");
		assertTrue(Console.run("widget publish 1").contains("The ad positions were published."));
		assertEquals("1", Console.run("widget count 11 1 published"));
		assertTrue(FileUtil.readText(JS).contains("http://www.example.com/upload/first.png"));
		new File(JS).delete();
		// The task writes the deleted file again from the stored position.
		Console.run("task com.fenvoza.advertise.AdvertisePublishTask");
		assertTrue(new File(JS).exists());
		new File(JS).delete();
		// With the ad's start a day ahead, the task writes no file.
		Console.run("sql update ZCAdvertisement set StartTime=dateadd(DAY, 1, now())", "task com.fenvoza.advertise.AdvertisePublishTask");
		assertFalse(new File(JS).exists());
		// A start of null with an end in the past still makes the task write the file.
		Console.run("sql update ZCAdvertisement set StartTime=null, EndTime=dateadd(DAY, -1, now())", "task com.fenvoza.advertise.AdvertisePublishTask");
		assertTrue(new File(JS).exists());
	}
}
