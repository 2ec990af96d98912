/*
 * Runs on a schedule to republish advertisement positions that have open advertisements which are
 * either inside their time window or already past their end time. Each run starts a background
 * thread that queries those ads, loads the position for each one, and calls publish on every
 * advertisement publish platform matching a publish platform used by the position's site. An
 * exception anywhere in a run is caught and only its message is logged, so one failure ends the
 * rest of that run.
 */
package com.fenvoza.advertise.util;

import com.fenvoza.advertise.IAdvertisePublishPlatform;
import com.fenvoza.advertise.service.AdvertisePublishPlatformService;
import com.fenvoza.contentcore.IPublishPlatform;
import com.fenvoza.contentcore.service.PublishPlatformService;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.schedule.SystemTask;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;

import java.util.Date;
import java.util.List;

/**
 * 广告定时发布任务
 * 
 *
 */
public class AdvertisePublishTask extends SystemTask {
	public static final String ID = "com.fenvoza.advertise.AdvertisePublishTask";

	@Override
	public void execute() {
		Thread thread = new Thread() {
			public void run() {
				try {
					Date now = new Date();
					// All three parameters are now. An ad matches when now lies between StartTime
					// and EndTime, or when EndTime has already passed, so expired open ads are
					// republished on every run too.
					Q qb = new Q("where ((StartTime<=? and EndTime>=?) or EndTime<=?)", now, now, now);
					qb.append(" and IsOpen='Y'");
					DAOSet<ZCAdvertisement> advSet = new ZCAdvertisement().query(qb);
					if (advSet == null || advSet.size() <= 0)
						return;
					// A position is published once per matching ad, so two open ads in one
					// position publish it twice on each platform.
					for (ZCAdvertisement adv : advSet) {
						if (!StringUtil.isNotNull(String.valueOf(adv.getStartTime()))
								&& !StringUtil.isNotNull(String.valueOf(adv.getEndTime())))
							continue;
						ZCAdPosition adp = new ZCAdPosition();
						adp.setID(adv.getPositionID());
						// Ads whose position row no longer exists are skipped.
						if (!adp.fill()) {
							continue;
						}
						List<IPublishPlatform> list = PublishPlatformService.getUsedPublishPlatform(adp.getSiteID());
						for (IPublishPlatform pt : list) {
							IAdvertisePublishPlatform target = AdvertisePublishPlatformService
									.getByPlatformID(pt.getExtendItemID());
							if (ObjectUtil.empty(target))
								continue;

							target.publish(adp);
						}
					}
				} catch (Exception e) {
					LogUtil.info(e.getMessage());
				}
			}
		};
		thread.start();
	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "@{Advertise.AdvertiseplulishTask}";
	}

	@Override
	public String getDefaultCronExpression() {
		// In the usual five-field cron layout this fires every 30 minutes.
		return "*/30 * * * *";
	}
}
