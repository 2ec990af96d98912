/* Stand-in for the host: a content item of the host. */
package com.fenvoza.contentcore;

public interface IContent {
	String getTitle();
}
