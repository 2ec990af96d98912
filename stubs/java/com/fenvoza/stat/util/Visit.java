/* Stand-in for the host: one visit (a show or click), as the stat types see it. */
package com.fenvoza.stat.util;

public class Visit {
	public String Type;
	public String Event;
	public long ADID;
	public int ADPositionID;
	public long SiteID;
	public String URL;
	public String IP;
	public String OS;
	public String Browser;
	public String Screen;
	public String Language;
	public boolean JavaEnabled;
	/** District code; "000999" when the IP is in no known range. */
	public String District;
	/** First visit of this IP today. */
	public boolean UVFlag;
	public boolean IPFlag;
	public long VisitTime;
}
