/* Stand-in for the host: number checks, rounding and random numbers. */
package com.fenvoza.framework.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.ThreadLocalRandom;

public class NumberUtil {
	public static boolean isLong(String s) {
		try {
			Long.parseLong(s.trim());
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** A number, or text holding one, as a long; 0 for anything else. */
	public static long toLong(Object v) {
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		return v != null && isLong(String.valueOf(v)) ? Long.parseLong(String.valueOf(v).trim()) : 0;
	}

	public static boolean isInt(String s) {
		try {
			Integer.parseInt(s.trim());
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public static int getRandomInt(int bound) {
		return ThreadLocalRandom.current().nextInt(bound);
	}

	public static double round(double v, int scale) {
		return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
