/*
 * Finds an advertise publish platform extension by its platform ID by scanning the full list held
 * by the shared service instance.
 */
package com.fenvoza.advertise.service;

import com.fenvoza.advertise.IAdvertisePublishPlatform;
import com.fenvoza.framework.extend.AbstractExtendService;

import java.util.List;

/**
 * 广告发布平台扩展点服务类
 *
 */
public class AdvertisePublishPlatformService extends AbstractExtendService<IAdvertisePublishPlatform> {
    /**
     * 获取服务类实例
     *
     * @return AdvertisePublishPlatformService 服务类实例
     */
    public static AdvertisePublishPlatformService getInstance() {
        return (AdvertisePublishPlatformService) findInstance(AdvertisePublishPlatformService.class);
    }

    /**
     * 根据ID获取发布平台
     *
     * @param platformID 平台索引
     * @return IAdvertisePublishPlatform 广告发布平台
     */
    public static IAdvertisePublishPlatform getByPlatformID(String platformID) {
        List<IAdvertisePublishPlatform> list = getInstance().getAll();
        for (IAdvertisePublishPlatform apt : list) {
            // The linear scan returns the first platform whose ID equals the argument. The
            // comparison is case-sensitive, and a null argument matches nothing.
            if (apt.getPlatformID().equals(platformID)) {
                return apt;
            }
        }
        // When no platform matches, the result is null, so callers must check it.
        return null;
    }
}
