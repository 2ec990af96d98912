/* Stand-in for the host: the host's scoring of search hits, Lucene's default. */
package com.fenvoza.search.bl;

import org.apache.lucene.search.DefaultSimilarity;

public class FenvozaSimilarity extends DefaultSimilarity {
}
