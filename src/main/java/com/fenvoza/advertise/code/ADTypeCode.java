/*
 * Registers the six advertisement content types as a fixed code list under the code
 * "AdvertiseType", each value paired with a localizable label key, and offers static checks that
 * test a stored type string against one of those values.
 */
package com.fenvoza.advertise.code;

import com.fenvoza.platform.FixedCodeType;

public class ADTypeCode extends FixedCodeType {
	public static final String Image = "image";
	public static final String Images = "images";
	public static final String Flash = "flash";
	public static final String Txt = "text";
	public static final String Code = "code";
	public static final String Html = "html";
	public ADTypeCode() {
		super("AdvertiseType", "@{Advertise.ADTypeCode}", false, false);
		addFixedItem(Image, "@{Advertise.BannerADPositionImage}", null);
		addFixedItem(Images, "@{Advertise.BannerADPositionImages}", null);
		addFixedItem(Flash, "@{Advertise.BannerADPositionFlash}", null);
		addFixedItem(Txt, "@{Advertise.TxtADPositionName}", null);
		addFixedItem(Code, "@{Advertise.CodeADPositionCode}", null);
		addFixedItem(Html, "@{Contentcore.HtmlCode}", null);
	}
	/**
	 * Each check calls equals on the constant, so a null or unknown type string yields false
	 * instead of throwing.
	 */
	public static boolean isImage(String value) {
		return Image.equals(value);
	}
	public static boolean isImages(String value) {
		return Images.equals(value);
	}
	public static boolean isFlash(String value) {
		return Flash.equals(value);
	}
	public static boolean isTxt(String value) {
		return Txt.equals(value);
	}
	public static boolean isCode(String value) {
		return Code.equals(value);
	}
	public static boolean isHtml(String value) {
		return Html.equals(value);
	}
}
