/* Stand-in for the host: a platform that a site publishes to ("pc"). */
package com.fenvoza.contentcore;

import com.fenvoza.framework.extend.IExtendItem;

public interface IPublishPlatform extends IExtendItem {
}
