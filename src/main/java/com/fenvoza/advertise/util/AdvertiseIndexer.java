/*
 * Keeps a Lucene full-text index of advertisements on disk under the application data path,
 * adding, replacing or deleting one advertisement document per call to start. A single shared
 * instance is built lazily. Each start call then runs init, prepareWriter, the update or delete,
 * and releaseWriter in that order, and finally stamps time.lock. Marker files in the index folder
 * carry state between runs. time.lock decides whether init keeps the existing index, write.lock is
 * cleared before a writer is opened, and optimize.lock records when the index was last merged.
 */
package com.fenvoza.advertise.util;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.FileUtil;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.framework.utility.NumberUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.config.AppDataPath;
import com.fenvoza.schema.ZCAdvertisement;
import com.fenvoza.search.bl.FenvozaSimilarity;
import com.fenvoza.search.util.DefaultChineseAnalyzer;

import java.io.File;
import java.util.Date;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/**
 * 广告索引建立
 * 
 *
 */
public class AdvertiseIndexer {
	/**
	 * Static and reassigned by every init call, so all callers see the path set by the most recent
	 * init.
	 */
	public static String indexPath = null;
	private static AdvertiseIndexer instance = null;
	private static Object mutex = new Object();
	private boolean isRunning = false;
	protected IndexWriter writer = null;

	private AdvertiseIndexer() {
		init();
	}

	/**
	 * Wipes the index folder when time.lock is missing or does not hold a long number; only a
	 * numeric stamp written by start keeps the existing index. Setting the default Similarity is
	 * global to Lucene in this JVM, not limited to this index.
	 */
	private void init() {
		indexPath = AppDataPath.getValue() + "advindex/";
		Similarity.setDefault(new FenvozaSimilarity());
		if (!new File(indexPath + "/time.lock").exists()) {
			FileUtil.deleteFromDir(indexPath);
		} else {
			if (!NumberUtil.isLong(FileUtil.readText(indexPath + "/time.lock").trim())) {
				FileUtil.deleteFromDir(indexPath);
			}
		}
	}

	/**
	 * Every caller takes the mutex, so only one instance is ever built.
	 */
	public static AdvertiseIndexer getInstance() {
		synchronized (mutex) {
			if (instance == null) {
				instance = new AdvertiseIndexer();
			}
		}
		return instance;
	}

	/**
	 * 准备IndexWriter
	 */
	public void prepareWriter() throws Exception {
		// Removes a leftover lock file and unlocks the directory, so a writer left open by an
		// earlier run does not stop a new writer from opening.
		if (new File(indexPath + "/write.lock").exists()) {
			FileUtil.delete(indexPath + "/write.lock");
		}
		Directory dir = FSDirectory.open(new File(indexPath));
		if (IndexWriter.isLocked(dir)) {
			IndexWriter.unlock(dir);
		}
		// CREATE_OR_APPEND keeps documents already in the index. The writer buffers 10 documents
		// before flushing when App.MinimalMemory is true, otherwise 50.
		IndexWriterConfig iwc = new IndexWriterConfig(Version.LUCENE_36, new DefaultChineseAnalyzer(false));
		iwc.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);
		if ("true".equals(Config.getValue("App.MinimalMemory"))) {
			iwc.setMaxBufferedDocs(10);
		} else {
			iwc.setMaxBufferedDocs(50);
		}
		writer = new IndexWriter(dir, iwc);
	}

	/**
	 * 按需合并index后关闭
	 */
	public void releaseWriter() {
		try {
			if (writer != null) {
				// Merges down to at most 100 segments when optimize.lock is missing or empty, or
				// when its stamp is at least 24*60*1000 ms (24 minutes) old, then rewrites the
				// stamp with the current time. Otherwise the writer is closed without merging.
				if (new File(indexPath + "/optimize.lock").exists()) {
					String lastDateStr = FileUtil.readText(indexPath + "/optimize.lock").trim();
					if (StringUtil.isNotEmpty(lastDateStr)) {
						Date date = DateUtil.parseDateTime(lastDateStr);
						if ((System.currentTimeMillis() - date.getTime()) >= 24 * 60 * 1000) {
							writer.forceMerge(100);
							FileUtil.writeText(indexPath + "/optimize.lock", DateUtil.toDateTimeString(new Date()));
						}
					} else {
						writer.forceMerge(100);
						FileUtil.writeText(indexPath + "/optimize.lock", DateUtil.toDateTimeString(new Date()));
					}
				} else {
					writer.forceMerge(100);
					FileUtil.writeText(indexPath + "/optimize.lock", DateUtil.toDateTimeString(new Date()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The writer is closed even when merging fails, which releases Lucene's write lock for
			// the next start call.
			try {
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 更新或删除index中的广告
	 * 
	 * @param ad
	 *            要更新index的广告
	 * @param isUpdate
	 *            为true时更新，否则删除
	 */
	public synchronized void start(ZCAdvertisement ad, boolean isUpdate) {
		// Running init again may wipe the index before writing if time.lock was lost. The finally
		// block writes a fresh millisecond stamp, so the next call keeps what this one wrote.
		init();
		isRunning = true;
		LogUtil.info("开始更新广告索引：" + ad.getAdName());
		long startTime = System.currentTimeMillis();
		try {
			prepareWriter();
			Document doc = getDocument(ad);
			if (isUpdate) {
				// updateDocument deletes any document whose ID term matches and then adds the new
				// one, so repeated updates leave one document per advertisement. The delete branch
				// builds the document only to read the same ID string back from it.
				writer.updateDocument(new Term("ID", ad.getID() + ""), doc);
			} else {
				writer.deleteDocuments(new Term("ID", doc.get("ID")));
			}
			LogUtil.info("更新广告索引共耗时 " + (System.currentTimeMillis() - startTime) + " 毫秒.");
		} catch (Throwable e) {
			e.printStackTrace();
			LogUtil.warn("更新广告索引失败," + indexPath);
		} finally {
			releaseWriter();
			FileUtil.writeText(indexPath + "/time.lock", System.currentTimeMillis() + "");
			isRunning = false;
		}
	}

	/**
	 * Only KEYWORDS is split into words by the Chinese analyzer. All other fields are indexed as
	 * whole values, so they match only as exact terms, like the ID term used in start.
	 */
	private Document getDocument(ZCAdvertisement ad) {
		Document doc = new Document();
		doc.add(new Field("ID", ad.getID() + "", Field.Store.YES, Field.Index.NOT_ANALYZED));
		doc.add(new Field("POSITIONID", ad.getPositionID() + "", Field.Store.YES, Field.Index.NOT_ANALYZED));
		doc.add(new Field("POSITIONCODE", StringUtil.noNull(ad.getPositionCode()), Field.Store.YES, Field.Index.NOT_ANALYZED));
		doc.add(new Field("SITEID", ad.getSiteID() + "", Field.Store.YES, Field.Index.NOT_ANALYZED));
		doc.add(new Field("ADNAME", ad.getAdName(), Field.Store.YES, Field.Index.NOT_ANALYZED));
		doc.add(new Field("KEYWORDS", StringUtil.noNull(ad.getKeywords()), Field.Store.YES, Field.Index.ANALYZED));
		doc.add(new Field("ISOPEN", ad.getIsOpen(), Field.Store.YES, Field.Index.NOT_ANALYZED));
		doc.add(new Field("STARTTIME", DateUtil.toDateTimeString(ad.getStartTime()), Field.Store.YES, Field.Index.NOT_ANALYZED));
		doc.add(new Field("ENDTIME", DateUtil.toDateTimeString(ad.getEndTime()), Field.Store.YES, Field.Index.NOT_ANALYZED));
		return doc;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public String getIndexPath() {
		return indexPath;
	}
}
