/* Stand-in for the host: the publish platforms a site uses; the host has one, "pc". */
package com.fenvoza.contentcore.service;

import com.fenvoza.contentcore.IPublishPlatform;

import java.util.List;

public class PublishPlatformService {
	private static final IPublishPlatform PC = new IPublishPlatform() {
		@Override
		public String getExtendItemID() {
			return "pc";
		}

		@Override
		public String getExtendItemName() {
			return "PC";
		}
	};

	public static List<IPublishPlatform> getUsedPublishPlatform(long siteID) {
		return List.of(PC);
	}
}
