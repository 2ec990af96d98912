/* Stand-in for the host: a kind of content, which loads its items. */
package com.fenvoza.contentcore;

import com.fenvoza.framework.extend.IExtendItem;

public interface IContentType extends IExtendItem {
	IContent loadContent(long id);
}
