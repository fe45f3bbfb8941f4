/*
 * Measures wall-clock milliseconds since construction or the last reset. stop only reads the clock
 * and leaves the start unchanged, so repeated calls return growing values.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import java.util.Locale;

/**
 * 簡易的ですが、stopwatch のような機能です。
 */
 public class TimeWatch
{
	/** ストップウォッチ開始時間 */
	private long prev;

	/**
	 * ストップウォッチを利用開始します。
	 */
	public TimeWatch() {
		prev = System.currentTimeMillis();
	}

	/**
	 * ストップウォッチをリセットし、利用開始し直します。
	 */
	public void reset()
	{
		prev = System.currentTimeMillis();
	}

	/**
	 * ストップウォッチの経過時間を返します。
	 * @return ストップウォッチの経過時間(ミリ秒)
	 */
	public long stop()
	{
		return System.currentTimeMillis() - prev;
	}

	/**
	 * ストップウォッチの経過時間を表示用の文字列で返します。
	 * @return ストップウォッチの経過時間の文字列
	 */
	public String stopAsText()
	{
		long value = stop();

		if (value < 1000L)
		{
			// less than 1000(ms)
			return value + "(ms)";
		}

		long second = value / 1000L;
		long milli = value % 1000L;
		if (second < 60L)
		{
			return String.format(Locale.ENGLISH, "%02d.%03d(sec.ms)", second, milli);
		}

		// For 83456 ms: second is 83 and milli is 456, then minutes is 1 and second is 23, giving
		// "01:23.456(min:sec.ms)". Minutes are never rolled into hours.
		long minutes = second / 60L;
		second = second % 60L;
		return String.format(Locale.ENGLISH, "%02d:%02d.%03d(min:sec.ms)", minutes, second, milli);
	}

}
