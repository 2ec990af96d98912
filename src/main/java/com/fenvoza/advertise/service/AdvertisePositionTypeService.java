/*
 * Builds lookup maps from the registered ad position type extensions, keyed by each item's
 * extension ID. Each static helper gets the shared service through getInstance and walks the list
 * from getAll. It copies one property per item (type name, operation JSP URL or edit URL) into a
 * new Mapx, so every call builds a fresh map.
 */
package com.fenvoza.advertise.service;

import com.fenvoza.advertise.IAdPositionType;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.AbstractExtendService;

import java.util.List;

/**
 * 广告位类型扩展点服务类
 *
 */
public class AdvertisePositionTypeService extends AbstractExtendService<IAdPositionType> {
    /**
     * 获取服务类实例
     *
     * @return AdvertisePositionTypeService 服务类实例
     */
    public static AdvertisePositionTypeService getInstance() {
        // findInstance is looked up by the class passed in, so the cast matches that same class.
        return (AdvertisePositionTypeService) findInstance(AdvertisePositionTypeService.class);
    }

    /**
     * 获取广告位置编码与位置类型名称对应的 Mapx 集合
     *
     * @return Mapx<String, Object> 广告位置编码与位置类型名称对应的 Mapx
     */
    public static Mapx<String, Object> getPositonTypeMapx() {
        AdvertisePositionTypeService service = getInstance();
        List<IAdPositionType> arr = service.getAll();
        Mapx<String, Object> mapx = new Mapx<>();
        for (IAdPositionType t : arr) {
            // An empty extension list gives an empty map, not null.
            mapx.put(t.getExtendItemID(), t.getExtendItemName());
        }
        return mapx;
    }

    /**
     * 获取广告位置编码与操作地址对应的 Mapx 集合
     *
     * @return Mapx<String,String> 广告位操作地址对应的 Mapx
     */
    public static Mapx<String, String> getPositionUrlMap() {
        AdvertisePositionTypeService service = getInstance();
        List<IAdPositionType> arr = service.getAll();
        Mapx<String, String> mapx = new Mapx<>();
        for (IAdPositionType t : arr) {
            mapx.put(t.getExtendItemID(), t.getJspUrl());
        }
        return mapx;
    }

    /**
     * 获取广告位置编码与编辑地址对应的 Mapx 集合
     *
     * @return Mapx<String,String> 广告位编辑地址对应的 Mapx
     */
    public static Mapx<String, String> getPositionEditUrlMap() {
        AdvertisePositionTypeService service = getInstance();
        List<IAdPositionType> arr = service.getAll();
        Mapx<String, String> mapx = new Mapx<>();
        for (IAdPositionType t : arr) {
            // Only the value differs from the two maps above; here it is the edit URL.
            mapx.put(t.getExtendItemID(), t.getEditUrl());
        }
        return mapx;
    }
}
