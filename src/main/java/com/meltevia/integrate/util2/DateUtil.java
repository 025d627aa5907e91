/*
 * Date formatting helpers: two per-thread SimpleDateFormat holders, one for full timestamps and
 * one for dates only, plus getTimeStringFormat, which formats with a caller-given pattern.
 */
package com.meltevia.integrate.util2;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	// per-thread SimpleDateFormat instances, since SimpleDateFormat is not thread safe
	private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal() {
		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}

		@Override
		protected Object initialValue() {
			return createFormat();
		}
	};

	private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal() {
		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}

		@Override
		protected Object initialValue() {
			return createFormat();
		}
	};

	/**
	 * Formats the date with the given pattern, e.g. yyyy-MM-dd HH:mm:ss
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTimeStringFormat(Date date, String format) {
		// A fresh formatter per call needs no sharing between threads; an invalid pattern throws
		// IllegalArgumentException.
		return new SimpleDateFormat(format).format(date);
	}
}
