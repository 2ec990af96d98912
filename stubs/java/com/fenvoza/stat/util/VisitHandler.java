/*
 * Stand-in for the host: turns a request (Type, Event, ADID, ADPositionID, SiteID, URL, Screen,
 * Language, JavaEnabled, the user agent and the client IP) into a Visit and gives it to every
 * registered stat type, each initialised once. The district comes from the host's IP ranges
 * (ZDIPRange); the UV and IP flags mark an IP's first visit of the day.
 */
package com.fenvoza.stat.util;

import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.NumberUtil;
import com.fenvoza.stat.AbstractStatType;

import java.util.HashSet;
import java.util.Set;

public class VisitHandler {
	public static final String UNKNOWN_DISTRICT = "000999";
	private static final Set<Object> inited = new HashSet<>();
	private static final Set<String> todayIPs = new HashSet<>();
	private static String today = "";

	public static synchronized void deal(ZAction.Request request, ZAction.Response response) {
		Visit v = new Visit();
		v.Type = request.getParameter("Type");
		v.Event = request.getParameter("Event");
		v.ADID = NumberUtil.toLong(request.getParameter("ADID"));
		v.ADPositionID = (int) NumberUtil.toLong(request.getParameter("ADPositionID"));
		v.SiteID = NumberUtil.toLong(request.getParameter("SiteID"));
		v.URL = request.getParameter("URL");
		v.Screen = request.getParameter("Screen");
		v.Language = request.getParameter("Language");
		v.JavaEnabled = "true".equalsIgnoreCase(request.getParameter("JavaEnabled"));
		v.IP = request.getRemoteAddr();
		v.OS = os(request.getUserAgent());
		v.Browser = browser(request.getUserAgent());
		v.District = district(v.IP);
		v.VisitTime = System.currentTimeMillis();
		if (!today.equals(DateUtil.getCurrentDate())) {
			today = DateUtil.getCurrentDate();
			todayIPs.clear();
		}
		v.UVFlag = v.IPFlag = todayIPs.add(v.IP);
		for (Object item : AbstractExtendService.getService("StatType").getAll()) {
			AbstractStatType type = (AbstractStatType) item;
			if (inited.add(type)) {
				type.init();
			}
			type.deal(v);
		}
	}

	/** A new day: every IP's next visit is its first of the day again. */
	public static synchronized void newDay() {
		todayIPs.clear();
	}

	/** The district of the IP range (IPv4 as a number) that holds the address. */
	static String district(String ip) {
		long n = 0;
		try {
			for (String part : ip.split("\\.")) {
				n = n * 256 + Integer.parseInt(part);
			}
		} catch (RuntimeException e) {
			return UNKNOWN_DISTRICT;
		}
		String code = new Q("select DistrictCode from ZDIPRange where IPStart<=? and IPEnd>=?", n, n).executeString();
		return code == null ? UNKNOWN_DISTRICT : code;
	}

	static String os(String ua) {
		String s = ua == null ? "" : ua;
		for (String[] os : new String[][] { { "Android", "Android" }, { "iPhone", "iOS" }, { "Windows", "Windows" }, { "Mac OS", "Mac OS" }, { "Linux", "Linux" } }) {
			if (s.contains(os[0])) {
				return os[1];
			}
		}
		return "Other";
	}

	static String browser(String ua) {
		String s = ua == null ? "" : ua;
		for (String b : new String[] { "Edg", "Firefox", "Chrome", "Safari" }) {
			if (s.contains(b + "/")) {
				return b.equals("Edg") ? "Edge" : b;
			}
		}
		return "Other";
	}
}
