/*
 * Feeds ad show and click hits through the hitcount action and checks the reports built from them
 * after a stat update: per ad, per position, per region, and the list of last clicks, plus the
 * stat menu. setUp makes position 101 with ads First (ID 1) and Second (ID 2), districts with two
 * IP ranges, and ten hits from four client IPs. Every report is asked for today only, through DAY,
 * and the expected counts are traced from those ten hits.
 */
package com.fenvoza.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvoza.framework.utility.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StatTest {
	/**
	 * Each hit appends its event and ad; the part after the space is passed to the get command as
	 * the client IP.
	 */
	static final String HIT = "get advertise/hitcount?Type=AD&ADPositionID=101&SiteID=1&URL=http%3A%2F%2Fwww.example.com%2Fp.html&";
	/**
	 * Start and end are both today, so each report covers only this run's day.
	 */
	static final String DAY = " StartDate=" + DateUtil.getCurrentDate() + " EndDate=" + DateUtil.getCurrentDate();

	@Before
	public void setUp() {
		Console.reset();
		Console.position(101, "top", "banner");
		String ad = "invoke Advertise.addAdertise PositionID=101 AdType=image imgADAlt=A Keywords= imgADLinkUrl=http://a.example.com/ ";
		Console.run(ad + "AdName=First ImgPath=a.png", ad + "AdName=Second ImgPath=b.png",
				"sql insert into ZDDistrict (Code, Name, TreeLevel) values ('000000', 'China', 0), ('110000', 'Beijing', 1),"
						+ " ('310000', 'Shanghai', 1), ('110100', 'Beijing city', 2), ('310100', 'Shanghai city', 2)",
				"sql insert into ZDIPRange (IPStart, IPEnd, DistrictCode) values (167772160, 167772415, '110100'), (167772416, 167772671, '310100')");
		for (String hit : new String[] { "Event=Show&ADID=1 10.0.0.5", "Event=Show&ADID=1 10.0.0.5", "Event=Show&ADID=2 10.0.0.5",
				"Event=Show&ADID=1 10.0.1.7", "Event=Click&ADID=1 10.0.0.5", "Event=Click&ADID=1 10.0.0.5", "Event=Click&ADID=1 10.0.1.7",
				"Event=Click&ADID=2 10.0.1.7", "Event=Click&ADID=2 10.9.9.9", "Event=Click&ADID=2 10.0.0.9" }) {
			Console.run(HIT + hit);
		}
	}

	@After
	public void tearDown() {
		// The last-hits test sets this property; clearing it keeps it from reaching other tests.
		System.clearProperty("fenvoza.RetainAllVisitLog");
	}

	@Test
	public void clicksAndShowsAreCountedPerAdOnceAnIP() {
		Console.run("stat update");
		String report = Console.run("invoke AdsAdvertiseReport.dgDataBind" + DAY);
		assertTrue(report, report.contains("Item\tShow\tClick\tItemName\tClickRate\tTrend\n1\t3\t2\tFirst\t66.67%\t"));
		// Ad 2 has 1 show and 3 clicks from three IPs, so its rate of 300.0% passes 100%.
		assertTrue(report, report.contains("\n2\t1\t3\tSecond\t300.0%\t"));
		assertTrue(Console.run("invoke Advertise.getAdvertiseGrid ID=101").matches("(?s).*\tFirst\timage\t.*\t\t2\t.*\tSecond\timage\t.*\t\t3\t.*"));
		// The third line of the chart output lists show counts per ad.
		assertEquals("Data: [[\"First\",3.0],[\"Second\",1.0]]", Console.run("invoke AdsAdvertiseReport.getChartData" + DAY).split("\n")[2]);
		Console.run(HIT + "Event=Click&ADID=1 10.0.0.5", "stat update");
		assertTrue(Console.run("invoke AdsAdvertiseReport.dgDataBind" + DAY).contains("\n1\t3\t2\tFirst\t"));
		// After a period change the same IP's click counts again, raising ad 1 to 3.
		Console.run("stat period 1", HIT + "Event=Click&ADID=1 10.0.0.5", "stat update");
		assertTrue(Console.run("invoke AdsAdvertiseReport.dgDataBind" + DAY).contains("\n1\t3\t3\tFirst\t"));
	}

	@Test
	public void positionsAreReportedByName() {
		Console.run("stat update");
		String report = Console.run("invoke AdsPositionReport.dgDataBind" + DAY);
		// The position counts all 4 shows and all 6 clicks without the per-IP rule of the ad
		// report: 6/4 = 150.0%.
		assertTrue(report, report.contains("\n101\t4\t6\tPosition top\t150.0%\t"));
		Console.run("widget delete 101");
		// Once the widget is deleted, its name is still reported.
		assertTrue(Console.run("invoke AdsPositionReport.dgDataBind" + DAY).contains("\n101\t4\t6\tPosition top\t"));
		Console.run("sql delete from BZCAdPosition");
		// With its BZCAdPosition row gone too, the chart falls back to the placeholder name.
		assertTrue(Console.run("invoke AdsPositionReport.getChartData" + DAY).contains("Data: [[\"(deleted position)\",4.0]]"));
	}

	@Test
	public void districtsAreCountedByPVUVAndIP() {
		Console.run("stat update");
		String provinces = Console.run("invoke AdsDistrictReport.dgDataBind" + DAY);
		assertTrue(provinces, provinces.matches("(?s).*\n<a href='district.zhtml\\?Type=P&Code=110000'>Beijing</a>\t3\t1\t1\t.*\t60.0%"
				+ "\n<a href='district.zhtml\\?Type=P&Code=310000'>Shanghai</a>\t2\t0\t0\t.*\t40.0%"));
		assertTrue(Console.run("invoke AdsDistrictReport.dgDataBind Type=C" + DAY).matches("(?s).*>China</a>\t5\t1\t1\t.*\nUnknown region\t1\t1\t1\t.*"));
		// Code=310000 lists Shanghai's cities; its unknown row stays at zero.
		assertTrue(Console.run("invoke AdsDistrictReport.dgDataBind Code=310000" + DAY).matches("(?s).*\nShanghai city\t2\t0\t0\t.*\nUnknown region\t0\t0\t0\t.*"));
		// The chart pairs each province with its click count, Shanghai first.
		assertTrue(Console.run("invoke AdsDistrictReport.getChartData" + DAY).endsWith("Data: [[\"Shanghai\",2.0],[\"Beijing\",3.0]]"));
	}

	@Test
	public void lastHitsComeFromMemoryOrFromTheLog() {
		String hits = Console.run("invoke AdsLastHitReport.dgDataBind PageSize=2 PageIndex=1");
		assertTrue(hits, hits.matches("(?s).*total: 6\n.*\n\\d+\t2\t101\thttp://www.example.com/p.html\t10.0.1.7\t.*\tShanghai city\t.*\t3\n\\d+\t1\t.*\t4"));
		assertTrue(Console.run("invoke AdsLastHitReport.dgDataBind PageSize=3").matches("(?s).*\t10.9.9.9\t.*\tUnknown region\t.*\t2\n.*"));
		System.setProperty("fenvoza.RetainAllVisitLog", "Y");
		Console.run("stat update");
		// With the property set, the update writes all six clicks to ZCADHitLog.
		assertEquals("6", Console.run("sql select count(1) from ZCADHitLog").split("\n")[1]);
		hits = Console.run("invoke AdsLastHitReport.dgDataBind PageSize=4 PageIndex=1");
		// The total is still 6, and the second page of four holds numbers 5 and 6.
		assertTrue(hits, hits.matches("(?s).*total: 6\n[^\n]*\n[^\n]*\t5\n[^\n]*\t6"));
	}

	@Test
	public void theStatMenuEndsWithTheAdReports() {
		String[] rows = Console.run("menu stat").split("\n");
		// The fifth row from the end is group 4, Advertising, with no URL; the last row is its
		// child 8, the region report page.
		assertEquals("4\t0\tAdvertising\t", rows[rows.length - 5]);
		assertEquals("8\t4\tClicks by region\tadvertise/reports/district.zhtml", rows[rows.length - 1]);
	}
}
