/*
 * A process-wide singleton holding two reference-count maps. One is keyed by session token and
 * counts REST requests being handled; the other is keyed by LockUtil's lock-unit string and counts
 * lock calls in progress. accept and terminate bracket each request, declareStartingLock and
 * declareEndingLock bracket each lock call, and isSameUserProcessingLock reads the second map.
 * Every map access happens in a synchronized method, so the plain HashMaps are only touched under
 * the instance lock.
 */
package com.elbelio.hscs.focus.rip.rest.lock;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * ロック処理中のユーザを管理します。 <br>
 *
 * 主な機能は以下
 * ・RESTリクエストの重複チェック <br>
 * ・ロック処理中のユーザの識別
 *
 *
 */
public class LockProcessingMonitor {

	/** インスタンス */
	private static LockProcessingMonitor instance = new LockProcessingMonitor();

	/** 受付中のRESTリクエストを保有するセッション */
	private Map<String, AtomicInteger> acceptedSessions = new HashMap<String, AtomicInteger>();

	/** ロック処理中のロック単位別ロックユーザ管理 */
	private Map<String, AtomicInteger> usersInLockProcessing = new HashMap<String, AtomicInteger>();

	/**
	 * インスタンスを取得する
	 *
	 * @return LockProcessingMonitor
	 *
	 */
	public static LockProcessingMonitor getInstance() {
		return instance;
	}

	/**
	 * コンストラクタ
	 */
	private LockProcessingMonitor() {

	}

	/**
	 * 同一セッションのリクエストを重複受付可能かどうかを引数に従って、チェックし、
	 * 重複受付不可な場合は、503エラーで例外をスローする。
	 *
	 * @param session ユーザセッション
	 * @param allowsSameSession 重複受付可能のフラグ
	 *
	 * @throws RestException REST例外
	 */
	public synchronized void accept(UserSession session, boolean allowsSameSession) throws RestException {
		String token = session.getToken();
		if (token == null) {
			Assert.fail();
		}

		// An existing count means a request with this token is already active: it is rejected with
		// 503 unless allowsSameSession is true, in which case the count grows; two allowed
		// requests give a count of 2.
		AtomicInteger sessionCount = acceptedSessions.get(token);
		if (sessionCount != null) {
			if (!allowsSameSession) {
				LogMsg msg = RipMessage.get().REST_BASE_HANDLER_QUEUE_EXCEEDED();
				throw new RestException(503, msg);
			}

			sessionCount.incrementAndGet();
		} else {
			sessionCount = new AtomicInteger(1);
			acceptedSessions.put(token, sessionCount);
		}
	}

	/**
	 * リクエスト処理終了時に呼びだし、acceptedSessionsを管理する。
	 *
	 * @param session ユーザセッション
	 */
	public synchronized void terminate(UserSession session) {
		String token = session.getToken();

		AtomicInteger sessionCount = acceptedSessions.get(token);
		if (sessionCount == null) {
			// terminate must follow a matching accept; a token with no entry goes to Assert.fail.
			Assert.fail();
		}

		// At 1 or below the entry is removed instead of decremented, so no entry ever holds zero;
		// after accept, accept, terminate, the count drops from 2 to 1.
		if (sessionCount.get() <= 1) {
			acceptedSessions.remove(token);
		} else {
			sessionCount.decrementAndGet();
		}
	}

	/**
	 * ロック処理開始時に、usersInLockProcessingを管理します。
	 *
	 * @param session ロック処理のユーザセッション
	 */
	public synchronized void declareStartingLock(UserSession session) {
		String lockUser = LockUtil.getUnitString(session);

		// Counts like accept does but never rejects, so concurrent lock calls for one unit simply
		// stack up.
		AtomicInteger processingCount = usersInLockProcessing.get(lockUser);
		if (processingCount != null) {
			processingCount.incrementAndGet();
		} else {
			processingCount = new AtomicInteger(1);
			usersInLockProcessing.put(lockUser, processingCount);
		}
	}

	/**
	 * ロック処理終了時に、usersInLockProcessingをリセットします。
	 *
	 * @param session ロック処理のユーザセッション
	 */
	public synchronized void declareEndingLock(UserSession session) {
		String lockUser = LockUtil.getUnitString(session);

		AtomicInteger processingCount = usersInLockProcessing.get(lockUser);
		if (processingCount == null) {
			// An end without a matching start goes to Assert.fail.
			Assert.fail();
		}

		// Removal at 1 or below matches terminate, so a present entry always means at least one
		// lock call in progress.
		if (processingCount.get() <= 1) {
			usersInLockProcessing.remove(lockUser);
		} else {
			processingCount.decrementAndGet();
		}
	}

	/**
	 * 同じロック単位のユーザがロック処理中かどうかを判断します。 <BR>
	 *
	 * @param session ロック処理のユーザセッション
	 * @return true:同じロック単位でロック処理中の場合
	 */
	public synchronized boolean isSameUserProcessingLock(UserSession session) {
		String lockUser = LockUtil.getUnitString(session);

		AtomicInteger processingCount = usersInLockProcessing.get(lockUser);
		if (processingCount == null) {
			return false;
		}

		// Because removal keeps every stored count above zero, any present entry gives true here.
		if (processingCount.get() > 0) {
			return true;
		}
		return false;
	}
}
