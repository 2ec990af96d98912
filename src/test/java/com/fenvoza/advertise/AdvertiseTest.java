/*
 * Checks that image ads added to position 101 through Advertise.addAdertise show up in
 * getAdvertiseGrid and in the dataaction script. That script names its variable advjson plus the
 * position ID and makes image paths absolute under site 1's URL. It also checks that unknown
 * positions and ads get refused, each with its set message.
 */
package com.fenvoza.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class AdvertiseTest {
	/**
	 * The shared command prefix. Keywords is passed empty, and each test appends AdName, ImgPath
	 * and imgADLinkUrl.
	 */
	static final String AD = "invoke Advertise.addAdertise PositionID=101 AdType=image Keywords= imgADAlt=Alt";

	@Before
	public void setUp() {
		Console.reset();
		Console.position(101, "top", "banner");
	}

	@Test
	public void addedAdsAreListedAndServed() {
		assertTrue(Console.run(AD + " AdName=First ImgPath=upload/a.png imgADLinkUrl=http://a.example.com/").startsWith("status: 1\nmessage: The ad was added."));
		Console.run(AD + " AdName=Second ImgPath=upload/b.png imgADLinkUrl=http://b.example.com/");
		String grid = Console.run("invoke Advertise.getAdvertiseGrid ID=101");
		assertTrue(grid, grid.contains("total: 2") && grid.contains("\tFirst\timage\t") && grid.contains("\tSecond\timage\t"));
		// Both grid rows must end with the type label Image and then null, in this order.
		assertTrue(grid, grid.matches("(?s).*\tImage\tnull\n.*\tImage\tnull"));
		String js = Console.run("get advertise/dataaction?pid=101");
		assertTrue(js, js.startsWith("advjson101=[") && js.contains("http://www.example.com/upload/a.png")
				&& js.contains("http://www.example.com/upload/b.png") && js.contains("http://b.example.com/"));
	}

	@Test
	public void requestsForMissingPositionsOrAdsAreRefused() {
		// Unknown positions 0 and 7 get the invalid-ID error. Position 101 exists but has no ads,
		// so its message names it as "Position top", the name Console.position gave it.
		assertEquals("advjson0={'errormsg' : 'Invalid ad position ID.'}", Console.run("get advertise/dataaction?pid=0"));
		assertEquals("advjson7={'errormsg' : 'Invalid ad position ID.'}", Console.run("get advertise/dataaction?pid=7"));
		assertEquals("advjson101={'errormsg' : 'No ad found in the position Position top.'}", Console.run("get advertise/dataaction?pid=101"));
		assertTrue(Console.run(AD + " PositionID=7 AdName=X ImgPath=a.png imgADLinkUrl=u").startsWith("status: 0\nmessage: The ad position does not exist."));
		assertTrue(Console.run("invoke Advertise.getAdvertiseGrid ID=7").endsWith("total: 0\n"));
		assertTrue(Console.run("invoke Advertise.initADDialog ID=9 PositionID=101").startsWith("status: 0\nmessage: Invalid ID."));
	}
}
