/*
 * Does double arithmetic through BigDecimal built from Double.toString, so values such as 0.1 are
 * taken as their short decimal form, not their binary expansion.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.tool;

import java.math.BigDecimal;

public class DoubleUtil {

	/**
	 * 两个Double数相乘
	 * 
	 * @param v1
	 * @param v2
	 * @return Double
	 */
	public static double mul(double v1, double v2) {
		// The conversion sits outside the try, so NaN or infinite input throws
		// NumberFormatException to the caller.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		try {
			return b1.multiply(b2).doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 两个Double数相除
	 * 
	 * @param v1
	 * @param v2
	 * @return Double
	 */
	public static double div(double v1, double v2, int scale) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		try {
			// Digits after scale are cut off toward zero, so div(2, 3, 2) gives 0.66. A zero
			// divisor throws ArithmeticException, which is caught and gives 0.
			return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	// 进行四舍五入 操作
	public static double round(double v1, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal b = new BigDecimal(Double.toString(v1));
		BigDecimal one = new BigDecimal("1");
		// Dividing by one applies the scale with HALF_UP, so round(2.34565, 4) gives 2.3457 and
		// round(-2.5, 0) gives -3.0.
		return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

	}
}
