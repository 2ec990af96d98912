/*
 * An extended property holding a Y/N flag for advertisements that defaults to "N". Only the exact
 * strings "Y" and "N" pass validation.
 */
package com.fenvoza.advertise.property;

import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.framework.utility.ObjectUtil;

/**
 * 
 * 扩展属性存放数据
 * 
 */
public class AdvertiseIsNeedAudit extends AbstractProperty {
	public static final String ID = "AdvertiseIsNeedAudit";

	public boolean validate(String value) {
		// Comparison is exact, so lowercase "y" or a null value fails validation.
		return ObjectUtil.in(value, "Y", "N");
	}

	@Override
	public String defaultValue() {
		return "N";
	}
	
	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getUseType() {
		return 3;
	}
	
	

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "@{Advertise.IsNeedAudit}";
	}

}
