package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 時間処理クラス<br>
 */
public class TimeUtil
{
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(TimeUtil.class);

	/**
	 * 時間差を判定します。 現在時間と以前の時間の差が指定時間を超えているかをチェックします。
	 *
	 * @param currentTime 現在時間（ミリ秒）
	 * @param oldTime 以前の時間（ミリ秒）
	 * @param diffTime 判定準拠時間（ミリ秒）
	 * @return true:判定結果 OK false:判定結果 NG
	 */
	public static boolean checkTime(final long currentTime, final long oldTime, final long diffTime)
	{
		final String METHOD_NAME = "checkTime";

		final StringBuilder sb = new StringBuilder();
		sb.append("currentTime:" + currentTime + " ");
		sb.append("oldTime:" + oldTime + " ");
		sb.append("diffTime:" + diffTime);
		final LogMsg msg = RipMessage.get().TRACE_DEBUG(sb.toString());
		logger.put(METHOD_NAME, msg);

		// The comparison is strict, so a difference exactly equal to diffTime returns false.
		if ((currentTime - oldTime) > diffTime)
		{
			return true;
		}

		return false;
	}

	/**
	 * 実行時間までの初期遅延（分）を算出します。</br>
	 * 実行時間と現在の時間との差分（時単位で比較）に基づいて実行時間を算出します。
	 * </p>
	 * true(遅延実行)の場合の例:
	 * </p>
	 * 1: 実行時間=09:00に対して、現在時間=08:50の場合（まだ、当日の実行時間に達していない場合） → 実行時間=09:00で結果を出します。
	 * </p>
	 * 2: 実行時間=09:00に対して、現在時間=09:50の場合 → 実行時間=09:00 +1日で結果を出します。
	 * </p>
	 * 3: 実行時間=09:00に対して、現在時間=13:00の場合 → 実行時間=09:00 +1日で結果を出します。
	 * </p>
	 * 4: 実行時間=13:00に対して、現在時間=09:00の場合 → 実行時間=13:00で結果を出します。
	 * </br>
	 *
	 * また、true(遅延実行)の場合、
	 * 実行時間が経過済みであると次の日に実行するようにし、false(早開始実行)の場合、
	 * 実行時間がまだであると前の日の実行時間を基準にします。
	 * @param originalTime 初期時間設定
	 * @param isDelayedExecution 遅延実行可否フラグ
	 * @return 計算結果（分）
	 */
	public static long getRoutineInitialDelay(final Date originalTime, final boolean isDelayedExecution)
	{
		/*
		 * 現在時間をCalendar型に変換
		 */
		final Calendar currentTime = Calendar.getInstance();
		currentTime.setTimeInMillis(System.currentTimeMillis());

		/*
		 * 本日の実行時間のCalendar型を生成（初期時間を指定）
		 */
		final Calendar executionTimeOfToday = Calendar.getInstance();
		// Clearing first leaves no trace of the current time in the fields not copied from
		// originalTime.
		executionTimeOfToday.clear();
		executionTimeOfToday.setTime(originalTime);
		// Only the date is replaced; the time of day from originalTime is kept.
		executionTimeOfToday.set(
				currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));

		// Only the hour is compared, so minutes are ignored. With a 09:00 run at 09:50, the run is
		// not previous, so it is pushed a day ahead. At 09:00 exactly with a 09:30 run, it is also
		// pushed a day, giving about 1470 minutes.
		final boolean isPreviousDate = currentTime.get(Calendar.HOUR_OF_DAY) < executionTimeOfToday.get(Calendar.HOUR_OF_DAY);

		// 指定時間が経過済み -> 一日加算
		if (isDelayedExecution && isPreviousDate == false)
		{
			// 遅延実行の場合は、既に実行時間を超えている場合は次の日に実行させる。
			// 一日加算
			executionTimeOfToday.add(Calendar.DAY_OF_MONTH, 1);
		}
		// 指定時間以前 -> 一日減算
		else if (isDelayedExecution == false && isPreviousDate)
		{
			// 早開始実行の場合は、今日の実行時間がまだなら、前日(以前)の時間に実行させる。
			// 一日減算
			executionTimeOfToday.add(Calendar.DAY_OF_MONTH, -1);
		}
		// それ以外はそのまま

		return TimeUnit.MILLISECONDS.toMinutes(executionTimeOfToday.getTimeInMillis() - currentTime.getTimeInMillis());
	}

	/**
	 * 残り待機時間を算出します。<br>
	 * 開始時間から経過時間と開始時点での残り待機時間から、現時点での残り待機時間を算出します。<br>
	 * Integerを超える場合は0を返却します。<br>
	 *
	 * @param startTime 開始時間
	 * @param waitTime 待機時間
	 * @return 算出結果
	 */
	public static int calculateRemainingWaitTime(long startTime, int waitTime)
	{
		// 現在時間を取得
		long endTime = System.currentTimeMillis();

		// 経過時間を算出
		long elapsedTime = endTime - startTime;

		// 算出変数初期化
		int remainingWaitTime = waitTime;

		// 算出時間がInteger型を超えた場合は0を返却
		if (Integer.MAX_VALUE < (elapsedTime / 1000))
		{
			// An elapsed time beyond Integer.MAX_VALUE seconds would overflow the int cast below.
			remainingWaitTime = 0;
		}
		// 残時間計算
		else
		{
			// The elapsed milliseconds are truncated to whole seconds, so waitTime is taken to be
			// in seconds.
			remainingWaitTime = waitTime - (int) (elapsedTime / 1000);

			// 計算結果 < 0 の場合 0を返却
			if ((remainingWaitTime < 0))
			{
				remainingWaitTime = 0;
			}
		}

		return remainingWaitTime;
	}
}
