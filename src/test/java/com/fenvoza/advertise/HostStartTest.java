/*
 * Starts the host through Console and checks what the advertise plugin registered. That covers the
 * Weight strategy, the nine position types in a fixed key order, the stat type, action and URL
 * items, and two code tables.
 */
package com.fenvoza.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvoza.advertise.item.AdvWeightStrategy;
import com.fenvoza.advertise.service.AdvertisePositionTypeService;
import com.fenvoza.advertise.service.AdvertiseStrategyService;

import org.junit.Test;

public class HostStartTest {
	@Test
	public void theHostRegistersThePluginsItems() {
		String items = Console.run("items");
		assertTrue(AdvertiseStrategyService.getInstance().get("Weight") instanceof AdvWeightStrategy);
		assertEquals(9, AdvertisePositionTypeService.getInstance().getAll().size());
		// Compared as one joined string, so the map's key order matters as well as its content.
		assertEquals("banner,fixure,float,couplet,imagechange,imagelist,text,code,html",
				String.join(",", AdvertisePositionTypeService.getPositonTypeMapx().keySet()));
		assertTrue(items, items.contains("item\tStatType\tADAdv\t广告节点统计"));
		assertTrue(items, items.contains("action\tBeforeContentPublish\t"));
		assertTrue(items, items.contains("url\tadvertise/dataaction\t"));
		assertTrue(Console.run("codes ADPStatus").contains("published: Published"));
		assertTrue(Console.run("codes AdvertiseType").contains("image: Image"));
	}
}
