/* Stand-in for the host: a search over a Lucene index, built from field conditions (handed on to Lucene). */
package com.fenvoza.search;

import com.fenvoza.search.util.DefaultChineseAnalyzer;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TermRangeFilter;

import java.io.IOException;
import java.io.StringReader;

public class SearchParameters {
	private final BooleanQuery query = new BooleanQuery();
	private Filter dateRangeFilter;

	/** The field must (or, with must false, may) hold exactly the value. */
	public void addEqualField(String field, String value, boolean must) {
		query.add(new TermQuery(new Term(field, value)), must ? BooleanClause.Occur.MUST : BooleanClause.Occur.SHOULD);
	}

	/** The field must hold one of the words of the text, as the analyzer splits it. */
	public void addFulltextField(String field, String text, boolean allWords, boolean prefix) throws IOException {
		BooleanQuery words = new BooleanQuery();
		TokenStream ts = new DefaultChineseAnalyzer(false).tokenStream(field, new StringReader(text));
		CharTermAttribute term = ts.addAttribute(CharTermAttribute.class);
		ts.reset();
		while (ts.incrementToken()) {
			words.add(new TermQuery(new Term(field, term.toString())), allWords ? BooleanClause.Occur.MUST : BooleanClause.Occur.SHOULD);
		}
		ts.close();
		query.add(words, BooleanClause.Occur.MUST);
	}

	/** Only documents whose field (a date-time text) lies from start to end; null leaves a side open. */
	public void setDateRange(String field, String start, String end) {
		dateRangeFilter = new TermRangeFilter(field, start, end, true, true);
	}

	/** The stand-in has no synonym list, so this changes nothing. */
	public void setUsingSynonym(boolean usingSynonym) {
	}

	public void addQuery(Query q) {
		query.add(q, BooleanClause.Occur.MUST);
	}

	public BooleanQuery getBooleanQuery() {
		return query;
	}

	public Filter getDateRangeFilter() {
		return dateRangeFilter;
	}
}
