/*
 * Checks how ad positions and ads follow the host's site and catalog data. It covers where the
 * audit setting is looked up, how an exported site comes back under new IDs, and what catalog
 * move, merge and delete and site delete do to ZCAdPosition and ZCAdvertisement. Each test starts
 * from the state setUp builds through Console.run and reads tables back with rows, so the IDs and
 * inner codes expected depend on the order of that setup.
 */
package com.fenvoza.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvoza.framework.Config;

import org.junit.Before;
import org.junit.Test;

public class SiteDataTest {
	static final String SAVE = "invoke AdvertisePosition.save PositionWidth=468 PositionHeight=60 Strategy=Weight PositionType=banner ";
	static final String AD = "invoke Advertise.addAdertise AdType=image imgADAlt=A Keywords= imgADLinkUrl=http://a.example.com/ ImgPath=a.png ";

	@Before
	public void setUp() {
		Console.reset();
		// Position Sport (catalog 12, below News 11) is saved before Life (catalog 13), so they
		// get IDs 1 and 2; ads S1 and S2 go to position 1 and L1 to position 2, as ad IDs 1 to 3.
		Console.run("sql insert into ZCSite (ID, Name, URL) values (2, 'Site two', 'http://two.example.com/')",
				"sql insert into ZCCatalog (ID, SiteID, ParentID, Name, InnerCode, Path, TreeLevel) values (11, 1, 0, 'News', '0001', 'news/', 1),"
						+ " (12, 1, 11, 'Sport', '00010001', 'news/sport/', 2), (13, 1, 0, 'Life', '0002', 'life/', 1)",
				SAVE + "PositionName=Sport Code=sport CatalogID=12", SAVE + "PositionName=Life Code=life CatalogID=13",
				AD + "PositionID=1 AdName=S1", AD + "PositionID=1 AdName=S2", AD + "PositionID=2 AdName=L1");
	}

	/**
	 * Runs a select and keeps what follows its first line, the column header, so the expectations
	 * hold only tab-separated rows.
	 */
	static String rows(String sql) {
		return Console.run("sql select " + sql).split("\n", 2)[1];
	}

	@Test
	public void auditIsFoundOnTheCatalogItsParentsOrTheSite() {
		// AD.substring(29) drops the 29 characters of "invoke Advertise.addAdertise " and keeps
		// the ad fields, so the edit sends the same image ad under the new name S1b.
		String edit = "invoke Advertise.editAdv PositionID=1 ID=1 AdName=S1b " + AD.substring(29);
		Console.run("sql update ZCAdPosition set Status='passed'");
		assertTrue(Console.run(edit).contains("The ad was saved."));
		// A value the property does not accept is refused before anything is stored.
		assertEquals("refused: maybe is not a valid value of Ad positions need an audit", Console.run("config set catalog 11 AdvertiseIsNeedAudit=maybe"));
		Console.run("config set catalog 11 AdvertiseIsNeedAudit=Y", "sql update ZCAdPosition set Status='passed'");
		// Position 1 is on catalog 12, which has no setting of its own, so the Y on its parent 11
		// locks the passed position.
		assertTrue(Console.run(edit).contains("The position is under audit or passed; it cannot be modified."));
		// Position 2 is on catalog 13, outside catalog 11, so adding there still works.
		assertTrue(Console.run(AD + "PositionID=2 AdName=L2").contains("The ad was added."));
		Console.run("config set catalog 12 AdvertiseIsNeedAudit=N");
		// Catalog 12's own N wins over its parent's Y.
		assertTrue(Console.run(edit).contains("The ad was saved."));
		Console.run("config set site 1 AdvertiseIsNeedAudit=Y", "sql update ZCAdPosition set Status='auditing'");
		// Neither catalog 13 nor any parent has a setting, so the site's Y applies and ad 3 can't
		// be deleted from auditing position 2.
		assertTrue(Console.run("invoke Advertise.delAdvertise PositionID=2 IDs=3").contains("The position is under audit or passed; open ads cannot be deleted from it."));
		assertTrue(Console.run("config site").contains("<select name=\"AdvertiseIsNeedAudit\">"));
	}

	@Test
	public void anExportedSiteIsImportedWithNewIDs() {
		String file = Config.getDataPath() + "s1.dat";
		// Site 1's catalogs are exported in inner-code order 11, 12, 13; on import IDs start at
		// max(ID)+1 = 14, giving 11→14, 12→15, 13→16.
		assertEquals("exported: " + file, Console.run("site export 1 " + file));
		assertEquals("done", Console.run("site import " + file + " 2"));
		// News gets the next top code past the stored 0002, which is 0003, so Sport becomes
		// 00030001; Life gets 0004 because 0003 is already taken in this import.
		assertEquals("3\t2\t15\t00030001\tsport\n4\t2\t16\t0004\tlife", rows("ID, SiteID, CatalogID, CatalogInnerCode, Code from ZCAdPosition where SiteID=2 order by ID"));
		assertEquals("4\t2\t3\tsport\tS1\n5\t2\t3\tsport\tS2\n6\t2\t4\tlife\tL1",
				rows("ID, SiteID, PositionID, PositionCode, AdName from ZCAdvertisement where SiteID=2 order by ID"));
		assertEquals("15\t2\t14\tSport", rows("ID, SiteID, ParentID, Name from ZCCatalog where InnerCode='00030001'"));
	}

	@Test
	public void siteAndCatalogEventsReachPositionsAndAds() {
		// Life (13) had no children, so Sport moved below it gets inner code 00020001, and
		// position 1 follows.
		assertEquals("done", Console.run("catalog move 12 13"));
		assertEquals("1\t00020001\n2\t0002", rows("ID, CatalogInnerCode from ZCAdPosition order by ID"));
		assertEquals("done", Console.run("catalog merge 12 11"));
		// Merging 12 into 11 moves position 1 to catalog 11 and code 0001.
		assertEquals("1\t11\t0001\n2\t13\t0002", rows("ID, CatalogID, CatalogInnerCode from ZCAdPosition order by ID"));
		assertEquals("done", Console.run("catalog delete 11"));
		// Deleting 11 removes position 1 with its ads 1 and 2, whose IDs then appear in
		// BZCAdvertisement.
		assertEquals("2", rows("ID from ZCAdPosition"));
		assertEquals("3", rows("ID from ZCAdvertisement"));
		assertEquals("1\n2", rows("ID from BZCAdvertisement order by ID"));
		assertEquals("done", Console.run("site delete 1"));
		// Site 2 has no catalogs in this test, so deleting site 1 leaves every count at 0, while
		// BZCAdPosition holds both position IDs.
		assertEquals("0\t0\t0", rows("(select count(1) from ZCAdPosition) a, (select count(1) from ZCAdvertisement) b, (select count(1) from ZCCatalog) c"));
		assertEquals("1\n2", rows("ID from BZCAdPosition order by ID"));
	}
}
