/*
 * Registers an advertisement tool in the template editor, giving its label key, icon path and
 * configuration page path.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.contentcore.ITemplateEditorTool;

public class AdvTemplateEditorTool implements ITemplateEditorTool {
	public static final String ID = "Adv";

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return "@{Contentcore.Adv}";
	}

	public String getIcon() {
		return "advertise/templateeditor/adv.gif";
	}

	public String getConfigURL() {
		return "advertise/templateeditor/adv.zhtml";
	}
}
