/* Stand-in for the host: the host's text analyzer, handed on to Lucene's StandardAnalyzer. */
package com.fenvoza.search.util;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.util.Version;

import java.io.Reader;

public final class DefaultChineseAnalyzer extends Analyzer {
	private final StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_36);

	public DefaultChineseAnalyzer(boolean useSynonym) {
	}

	@Override
	public TokenStream tokenStream(String fieldName, Reader reader) {
		return analyzer.tokenStream(fieldName, reader);
	}
}
