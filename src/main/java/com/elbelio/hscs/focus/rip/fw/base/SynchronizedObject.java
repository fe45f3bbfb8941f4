/*
 * Keeps a thread-safe count of how many holders share one lock object. Increments go straight to
 * the atomic counter. Decrements run under a lock on the counter and never take it below zero. A
 * decrement at zero is not applied: it logs a stack trace of the call site and returns 0.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 同期オブジェクト管理クラスです。<br/>
 * 同期オブジェクトの取得は SynchronizedObjectController にて行ってください。<br/>
 * SynchronizedObjectController による同期オブジェクト取得を前提とした管理クラスのため、このクラスの直接の利用は推奨されません。<br/>
 *
 */
public class SynchronizedObject
{
	/** ロガーインスタンス */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SynchronizedObject.class);

	/** 同期オブジェクトのアクセスカウント */
	private final AtomicInteger accessCount = new AtomicInteger();

	/**
	 * 同期オブジェクトのアクセスカウントをインクリメントします。<br/>
	 * @return アクセスカウント
	 */
	public int incrementAccessCount()
	{
		return accessCount.incrementAndGet();
	}

	/**
	 * 同期オブジェクトのアクセスカウントをデクリメントします。<br/>
	 * @return アクセスカウント
	 */
	public int decrementAccessCount()
	{
		final String METHOD_NAME = "decrementAccessCount";

		synchronized (accessCount)
		{
			// The check and the decrement hold the same lock, so two releases racing on a count of
			// 1 cannot both pass the check and drive it to -1.
			if (accessCount.intValue() > 0)
			{
				return accessCount.decrementAndGet();
			}
		}

		// デクリメントメソッドの呼び出し異常を示す例外を生成（スローはしない）
		final IllegalThreadStateException e = new IllegalThreadStateException();
		// スタックトレースを取得
		final String stackTrace = ExceptionUtils.getStackTrace(e);
		// スタックトレースをログへ出力
		final LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
		logger.put(METHOD_NAME, stMsg);

		// The caller gets 0 here, the same value as a normal last release, so it still treats the
		// object as free.
		return 0;
	}

	/**
	 * 同期オブジェクトのアクセスカウントを取得します。<br/>
	 * @return アクセスカウント
	 */
	public int getAccessCount()
	{
		return accessCount.intValue();
	}
}
