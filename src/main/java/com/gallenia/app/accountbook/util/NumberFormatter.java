package com.gallenia.app.accountbook.util;

import java.text.DecimalFormat;

public final class NumberFormatter {
	
	/**
	 * 按给定的格式格式化数值
	 * @param value 格式化的double类型
	 * @param pattern DecimalFormat格式
	 * @return 格式化后的字符串
	 */
	public static String format(double value, String pattern) {
		// A new DecimalFormat is built on every call, so nothing is shared between callers. An
		// invalid pattern throws IllegalArgumentException.
		DecimalFormat df = new DecimalFormat(pattern);
		return df.format(value);
	}
}
