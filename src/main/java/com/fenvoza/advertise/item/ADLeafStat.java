/*
 * Keeps the latest ad click visits of each site in a bounded queue and, when the
 * retain-all-visit-log setting is Y, writes them as ZCADHitLog rows. deal queues each click and
 * flushes all queues once visit time has moved more than five seconds past the last flush; update
 * flushes again before the base class runs. Flushing drains the queues, so a visit is written at
 * most once.
 */
package com.fenvoza.advertise.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.collection.Queuex;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.utility.NumberUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.bl.DistrictBL;
import com.fenvoza.schema.ZCADHitLog;
import com.fenvoza.stat.AbstractStatType;
import com.fenvoza.stat.config.RetainAllVisitLog;
import com.fenvoza.stat.util.Visit;
import com.fenvoza.stat.util.VisitCount;

import java.util.Date;

public class ADLeafStat
  extends AbstractStatType
{
  public static final String Type = "ADAdv";
  /**
   * Per site, a queue of recent click visits sized MaxLastLogCount (100). deal and update
   * guard it by synchronizing on this map.
   */
  private static Mapx<Long, Queuex<Visit>> lastHitMap = new Mapx<>();
  /**
   * Shared by all instances; holds the visit time of the last flush triggered by deal, starting at
   * class load time.
   */
  private static long LastVisitLogUpdateTime = System.currentTimeMillis();
  private static final int MaxLastLogCount = 100;
  
  public void init() {}
  
  public String getStatType()
  {
    return Type;
  }
  
  public void deal(Visit v)
  {
    if (("Click".equals(v.Event)) && (v.Type.equals("AD"))) {
      synchronized (lastHitMap)
      {
        Queuex<Visit> q = lastHitMap.get(v.SiteID);
        if (q == null)
        {
          q = new Queuex<>(MaxLastLogCount);
          lastHitMap.put(v.SiteID, q);
        }
        q.push(v);
        // Example: with the last flush at 10000 ms, a click at 14000 only queues, while one at
        // 15001 exceeds 5000, flushes and becomes the new mark.
        if (v.VisitTime - LastVisitLogUpdateTime > 5000L)
        {
          updateAllLastHitlog();
          LastVisitLogUpdateTime = v.VisitTime;
        }
      }
    }
  }
  
  public void onPeriodChange(int type, long current)
  {
    if (type == 1) {
      VisitCount.getInstance().clearType("AD", true);
    }
  }
  
  public void update(Transaction tran, VisitCount vc, long current, boolean isNewMonth, boolean isNewPeriod)
  {
    synchronized (lastHitMap)
    {
      updateAllLastHitlog();
    }
    super.update(tran, vc, current, isNewMonth, isNewPeriod);
  }
  
  public synchronized void updateAllLastHitlog()
  {
    if ("Y".equals(RetainAllVisitLog.getValue()))
    {
      DAOSet<ZCADHitLog> set = new DAOSet<>();
      for (long siteID : lastHitMap.keySet())
      {
        set.addAll(getHitlogSet(siteID, true));
      }
      int startID = NumberUtil.getRandomInt(100000000);
      for (int i = 0; i < set.size(); i++)
      {
        // Row i gets the base startID + i * size, so bases lie size apart; with 3 rows and startID
        // 5000 they are 5000, 5003 and 5006, and as long as the random offset stays below the set
        // size each ID stays inside its own band.
        int id = startID + i * set.size() + NumberUtil.getRandomInt(set.size());
        set.get(i).setID(id+"");
      }
      set.deleteAndInsert();
    }
  }
  
  public static DAOSet<ZCADHitLog> getHitlogSet(long siteID, boolean clearFlag)
  {
    DAOSet<ZCADHitLog> set = new DAOSet<>();
    Queuex<Visit> q = getLastHitQueue(siteID);
    if (q == null) {
      return set;
    }
    Visit[] arr = new Visit[q.size()];
    // Fills the array in reverse queue index order: for size 3, arr[0] is q.get(2) and arr[2] is
    // q.get(0).
    for (int i = q.size(); i > 0; i--) {
      arr[arr.length - i] = q.get(i - 1);
    }
    for (int i = 0; i < arr.length; i++)
    {
      Visit v = arr[i];
      
      String district = DistrictBL.getDistrictName(v.District);
      if ((StringUtil.isNotEmpty(v.URL)) && ("AD".equals(v.Type)))
      {
        ZCADHitLog dao = new ZCADHitLog();
        dao.setADID(v.ADID);
        dao.setADPID(v.ADPositionID);
        dao.setURL(v.URL);
        // The index is only a provisional row ID; updateAllLastHitlog replaces it before the rows
        // are saved.
        dao.setID(String.valueOf(i));
        dao.setIP(v.IP);
        dao.setAddTime(new Date(v.VisitTime));
        dao.setOS(v.OS);
        dao.setBrowser(v.Browser);
        dao.setScreen(v.Screen);
        dao.setDistrict(district);
        dao.setLanguage(v.Language);
        dao.setJavaEnabled(v.JavaEnabled + "");
        dao.setSiteID(siteID);
        
        set.add(dao);
      }
    }
    if (clearFlag) {
      q.clear();
    }
    return set;
  }
  
  public static Queuex<Visit> getLastHitQueue(long siteID)
  {
    return lastHitMap.get(siteID);
  }
  
  public String getExtendItemID()
  {
    return getStatType();
  }
  
  public String getExtendItemName()
  {
    return "广告节点统计";
  }
}
