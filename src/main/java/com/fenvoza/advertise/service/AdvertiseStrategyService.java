/*
 * Lists every registered advertise strategy extension as a two-column DataTable of ID and Name.
 * The table is built fresh on each call from the shared service instance.
 */
package com.fenvoza.advertise.service;

import com.fenvoza.advertise.IAdvertiseStrategy;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.extend.AbstractExtendService;

import java.util.List;

/**
 * 广告取值策略扩展点服务类
 *
 */
public class AdvertiseStrategyService extends AbstractExtendService<IAdvertiseStrategy> {
    /**
     * 获取服务类实例
     *
     * @return AdvertiseStrategyService 服务类实例
     */
    public static AdvertiseStrategyService getInstance() {
        return (AdvertiseStrategyService) findInstance(AdvertiseStrategyService.class);
    }

    /**
     * 取广告策略列表
     *
     * @return DataTable 广告策略列表
     */
    public static DataTable getDataTable() {
        DataTable dt = new DataTable();
        dt.insertColumns(new String[]{"ID", "Name"});
        List<IAdvertiseStrategy> list = getInstance().getAll();
        for (IAdvertiseStrategy as : list) {
            // Row values are inserted by position, so the ID must come before the Name to line up
            // with the columns inserted above.
            dt.insertRow(as.getExtendItemID(), as.getExtendItemName());
        }
        return dt;
    }
}
