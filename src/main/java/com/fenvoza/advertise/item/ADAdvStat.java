/*
 * Counts advertisement shows and clicks per site and ad, where a click counts only once for each
 * pair of ad ID and visitor IP until the pair set is cleared, and then adds the click totals to
 * each ad's hit counter in the database. init seeds the pair set from the hit log, deal filters
 * and counts visits, onPeriodChange empties the set, and update writes the counts inside the
 * caller's transaction.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.advertise.util.AdvertiseUtil;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.stat.AbstractStatType;
import com.fenvoza.stat.util.Visit;
import com.fenvoza.stat.util.VisitCount;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ADAdvStat extends AbstractStatType {
    public static final String Type = "ADAdv";

    /**
     * Holds keys made of the ADID, a colon and the IP for pairs already counted; every read and
     * change of it happens under rwlock.
     */
    private static Set<String> IPSet = new HashSet<>();

    private ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock();

    public String getStatType() {
        return Type;
    }

    public void init() {
        super.init();

        // The window runs from startDate up to, not including, one day later; grouping by ADID and
        // IP yields each pair once, so after a restart pairs already logged are not counted again.
        Date startDate = DateUtil.parse(DateUtil.getCurrentDate());
        Date endDate = DateUtil.addDay(startDate, 1);
        DataTable dt = new Q(
                "select ADID,IP from ZCADHitlog where AddTime>=? and AddTime<? group by ADID,IP",
                startDate, endDate).fetch();
        this.rwlock.writeLock().lock();
        try {
            for (DataRow dr : dt)
                IPSet.add(dr.getString("ADID") + ":" + dr.getString("IP"));
        } finally {
            this.rwlock.writeLock().unlock();
        }
    }

    public void deal(Visit v) {
        if ((StringUtil.isEmpty(v.Type)) || (!"AD".equals(v.Type)))
            return;
        // Visits with position ID 0 or a position that AdvertiseUtil cannot resolve are ignored
        // for both events.
        int adpid = v.ADPositionID;
        if ((adpid == 0) || (AdvertiseUtil.getAdPosition(adpid) == null))
            return;
        if ("Click".equals(v.Event)) {
            this.rwlock.readLock().lock();
            try {
                if (!(IPSet.contains(v.ADID + ":" + v.IP))) {
                    // A ReentrantReadWriteLock cannot upgrade a held read lock. The read lock is
                    // therefore released before the write lock is taken, and taken again
                    // afterwards so the unlock in finally stays balanced. Only the thread that
                    // adds the pair counts the click.
                    this.rwlock.readLock().unlock();
                    this.rwlock.writeLock().lock();
                    try {
                        if (IPSet.add(v.ADID + ":" + v.IP))
                            VisitCount.getInstance().add(v.SiteID, Type, "Click", v.ADID + "");
                    } finally {
                        this.rwlock.writeLock().unlock();
                    }
                    this.rwlock.readLock().lock();
                }
            } finally {
                this.rwlock.readLock().unlock();
            }
        }
        // Shows are not deduplicated: every Show visit adds one to that ad's count.
        if ("Show".equals(v.Event))
            VisitCount.getInstance().add(v.SiteID, Type, "Show", v.ADID + "");
    }

    public void onPeriodChange(int type, long current) {
        super.onPeriodChange(type, current);
        // Type 1 empties the pair set, after which each pair's next click is counted again.
        if (type == 1) {
            this.rwlock.writeLock().lock();
            try {
                IPSet.clear();
            } finally {
                this.rwlock.writeLock().unlock();
            }
        }
    }

    public void update(Transaction tran, VisitCount vc, long current, boolean isNewMonth, boolean isNewPeriod) {
        Q qbAD = new Q("update ZCAdvertisement set HitCount=HitCount+? where ID=?");
        qbAD.setBatchMode(true);
        // Example: if site 3 recorded 4 clicks for item "42", the batch gets the parameters 4 and
        // "42", adding 4 to HitCount of the ad with ID 42; items with a zero count add no row.
        for (long siteID : vc.getSiteMap().keySet()) {
            Set<String> items = vc.getItems(siteID, Type, "Click");
            for (String item : items) {
                long count = vc.get(siteID, Type, "Click", item);
                if (count != 0L) {
                    qbAD.add(count);
                    qbAD.add(item);
                    qbAD.addBatch();
                }
            }
        }
        tran.add(qbAD);
        super.update(tran, vc, current, isNewMonth, isNewPeriod);
    }

    public String getExtendItemID() {
        return getStatType();
    }

    public String getExtendItemName() {
        return "广告统计";
    }
}
