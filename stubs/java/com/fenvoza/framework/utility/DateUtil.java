/* Stand-in for the host: date parsing and formatting. */
package com.fenvoza.framework.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	public static final String Format_Date = "yyyy-MM-dd";
	public static final String Format_DateTime = "yyyy-MM-dd HH:mm:ss";

	/** Parses "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"; null when it doesn't parse. */
	public static Date parse(String s) {
		if (StringUtil.isNull(s)) {
			return null;
		}
		String f = s.trim().length() > 10 ? Format_DateTime : Format_Date;
		try {
			return new SimpleDateFormat(f).parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date parseDateTime(String s) {
		return parse(s);
	}

	public static String toString(Date d, String format) {
		return d == null ? null : new SimpleDateFormat(format).format(d);
	}

	public static String toDateTimeString(Date d) {
		return toString(d, Format_DateTime);
	}

	public static String getCurrentDate() {
		return toString(new Date(), Format_Date);
	}

	public static String getCurrentDateTime() {
		return toDateTimeString(new Date());
	}

	public static Date addDay(Date d, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.add(Calendar.DATE, days);
		return c.getTime();
	}
}
