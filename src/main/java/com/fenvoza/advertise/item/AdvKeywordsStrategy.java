/*
 * Picks advertisements for a position by searching the Lucene advertisement index: getAdvertises
 * reads quantity and keywords from the request parameters, getResult searches for open ads of that
 * position whose end time has not passed, optionally matching the keywords, and loads each hit
 * through AdvertiseUtil. getSearcher and getReader keep one reader and searcher per instance and
 * reopen them when the index has changed.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.IAdvertiseStrategy;
import com.fenvoza.advertise.util.AdvertiseUtil;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.NumberUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCAdPosition;
import com.fenvoza.schema.ZCAdvertisement;
import com.fenvoza.search.SearchParameters;
import com.fenvoza.advertise.util.AdvertiseIndexer;

import java.io.File;
import java.util.Date;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;

public class AdvKeywordsStrategy implements IAdvertiseStrategy {
    public static final String ID = "Keywords";
    public static final String Params_Keywords = "keywords";
    /**
     * Both fields are created lazily and replaced when the index changes; the synchronized
     * accessors are the only code that assigns them.
     */
    private IndexReader reader = null;
    private IndexSearcher searcher = null;

    public String getExtendItemID() {
        return ID;
    }

    public String getExtendItemName() {
        return "@{Advertise.Strategy.Keywords}";
    }

    public DAOSet<ZCAdvertisement> getAdvertises(ZCAdPosition position,
            Mapx<String, Object> params) {
        if (position == null) {
            return null;
        }

        // A missing or non-integer quantity falls back to 1; a quantity of 0 returns null rather
        // than an empty set.
        int quantity = NumberUtil.isInt(params.getString(QUANITY)) ? params
                .getInt(QUANITY) : 1;
        if (quantity == 0) {
            return null;
        }

        return getResult(position, params.getString(Params_Keywords), quantity);
    }

    private synchronized IndexReader getReader() throws Exception {
        if (this.reader == null) {
            File dir = new File(
                    AdvertiseIndexer.getInstance().getIndexPath());

            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.reader = IndexReader.open(FSDirectory.open(dir));
        } else if (!this.reader.isCurrent()) {
            // openIfChanged returns null when nothing changed, in which case the current reader is
            // kept; otherwise the old reader is closed before the new one is stored.
            IndexReader newReader = IndexReader.openIfChanged(this.reader);

            if (newReader != null) {
                this.reader.close();
                this.reader = newReader;
            }
        }
        return this.reader;
    }

    private synchronized IndexSearcher getSearcher() {
        try {
            if (this.searcher == null) {
                this.searcher = new IndexSearcher(getReader());
            } else {
                IndexReader r = this.searcher.getIndexReader();
                // A searcher built on an outdated reader is replaced by one built on the reopened
                // reader from getReader.
                if (!r.isCurrent()) {
                    this.searcher = new IndexSearcher(getReader());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.searcher;
    }

    public DAOSet<ZCAdvertisement> getResult(ZCAdPosition position,
            String query, int quantity) {
        DAOSet<ZCAdvertisement> result = new DAOSet<>();

        IndexSearcher searcher = getSearcher();
        try {
            SearchParameters sps = new SearchParameters();
            sps.addEqualField("POSITIONID",
                    String.valueOf(position.getID()),
                    true);
            sps.addEqualField("ISOPEN", "Y", true);
            sps.setUsingSynonym(true);
            if (StringUtil.isNotEmpty(query)) {
                sps.addFulltextField("KEYWORDS", query, false, false);
            }
            sps.setDateRange("ENDTIME", DateUtil.getCurrentDateTime(),
                    null);

            // When no clause made it into the boolean query, a match-all query is added so the
            // search covers every document before the date filter applies.
            if (sps.getBooleanQuery().clauses().size() == 0) {
                MatchAllDocsQuery maq = new MatchAllDocsQuery();
                sps.addQuery(maq);
            }
            TopDocs docs = searcher.search(sps.getBooleanQuery(), sps.getDateRangeFilter(),
                    100000);
            for (ScoreDoc scoreDoc : docs.scoreDocs) {
                Document doc = searcher.doc(scoreDoc.doc);

                String advID = doc.get("ID");
                ZCAdvertisement ad = AdvertiseUtil
                        .getAdvertise(Long.parseLong(advID));
                if (ad != null) {
                    // Ads whose start time still lies ahead are skipped, as are IDs that
                    // AdvertiseUtil no longer resolves; neither counts toward the quantity.
                    if (ad.getStartTime().after(new Date())) {
                        continue;
                    }
                    result.add(ad);
                }

                // With quantity 2 the loop stops after the second accepted ad; a negative quantity
                // stops it after the first hit.
                if (result.size() >= quantity)
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
