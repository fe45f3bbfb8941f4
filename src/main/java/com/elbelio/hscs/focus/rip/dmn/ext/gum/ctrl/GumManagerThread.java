/*
 * Runs the background loop that refreshes GUM information and detects master-GUM changes by
 * calling back into an IGumManager. run refreshes once, then loops forever: it sleeps for the
 * interval, reads the current master, calls giveNotice (which in GumManager comes back to
 * updateAllGumInfo here), reads the master again and notifies when it differs. updateAllGumInfo
 * loads the GUM list through GumConnectionInfoLogic and lets compareAllGumInfo decide whether the
 * old map still holds; otherwise it queries each GUM's state from the Salamander API. retryCnt is
 * shared by compareAllGumInfo and checkSalamanderRetryableError to cap how many consecutive
 * retryable failures are absorbed.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderRetryableInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.client.SalamanderClientWithoutSession;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderState;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * GUM状態監視スレッド GUM状態を定期的に監視し、GUM状態が変化した場合に、イベント通知を行う
 */
public class GumManagerThread extends Thread {
	/*
	 * ロガーインスタンス
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GumManagerThread.class);

	/**
	 * 監視間隔
	 */
	private final long interval;

	/**
	 * コールバック実装
	 */
	private final IGumManager callback;

	/**
	 * ストレージ情報
	 */
	private final StorageEntity storageEntity;

	/**
	 * リトライ回数
	 */
	private final AtomicInteger retryCnt = new AtomicInteger(0);

	/**
	 * コンストラクタ
	 * 
	 * @param interval      監視間隔
	 * @param storageEntity ストレージ情報
	 * @param callback      コールバック
	 */
	GumManagerThread(long interval, StorageEntity storageEntity, IGumManager callback) {
		super("gum-management-thread");

		this.interval = interval;
		this.storageEntity = storageEntity;
		this.callback = callback;
	}

	/**
	 * 定期処理部分
	 */
	@Override
	public void run() {
		String METHOD_NAME = "run";

		try {
			// One refresh runs before the first sleep, so a master can be selected without waiting
			// a full interval.
			this.callback.giveNotice();
			GumInfo masterGumInfo = this.callback.getMasterGum();

			LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("selected gum IP=" + masterGumInfo.getGumIp());
			logger.put(METHOD_NAME, msg);
		} catch (RestException e) {
			logger.put(METHOD_NAME, e.getMsg());
		}

		while (true) {
			try {
				try {
					// An interrupt only shortens the sleep; it is logged and the poll still runs.
					Thread.sleep(this.interval);
				} catch (InterruptedException e) {
					LogMsg msg = RipMessage.get().TRACE_INTERRUPTED_THREAD(e.getMessage());
					logger.put(METHOD_NAME, msg);
				}

				GumInfo oldMasterGumInfo = null;
				try {
					// Captured before the refresh so the change check compares against the
					// previous selection; it stays null if no master could be selected.
					oldMasterGumInfo = this.callback.getMasterGum();
				} catch (RestException e) {
					logger.put(METHOD_NAME, e.getMsg());
				}

				try {
					this.callback.giveNotice();
					GumInfo newMasterGumInfo = this.callback.getMasterGum();

					// If the old master was null, equals returns false under the Object.equals
					// contract, so listeners are notified with a null old value; a RestException
					// from either lookup skips the check.
					if (!newMasterGumInfo.equals(oldMasterGumInfo)) {
						LogMsg msg = RipMessage.get()
								.TRACE_MAINTENANCE_INFO("selected gum IP=" + newMasterGumInfo.getGumIp());
						logger.put(METHOD_NAME, msg);

						this.callback.notifyMasterGumChange(oldMasterGumInfo, newMasterGumInfo);
					}
				} catch (RestException e) {
					logger.put(METHOD_NAME, e.getMsg());
				}
			} catch (Throwable t) {
				// Reached for any Throwable from the loop body; logging it and looping again keeps
				// the thread alive.
				String stackTrace = ExceptionUtils.getStackTrace(t);
				LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(METHOD_NAME, msg);
			}
		}
	}

	/**
	 * Gum情報を更新する
	 * 
	 * @param oldAllGumInfo >更新するGum情報
	 * @return 更新後のGum情報（変化がない場合は更新前の情報、取得できない場合はnull）
	 */
	Map<String, GumInfo> updateAllGumInfo(Map<String, GumInfo> oldAllGumInfo) {
		// A null from the command-line source propagates, leaving the caller's map unchanged.
		Map<String, GumInfo> newAllGumInfo = this.getAllGumInfoFromCmdLineIF();
		if (newAllGumInfo == null) {
			return null;
		}

		// true means the old map is still valid, or a retryable Salamander failure is being
		// absorbed.
		if (this.compareAllGumInfo(oldAllGumInfo, newAllGumInfo)) {
			return oldAllGumInfo;
		}

		// get status from salamander API.
		boolean isExistMasterGum = false;
		for (GumInfo gumInfo : newAllGumInfo.values()) {
			try {
				// A retryable failure leaves that GUM's previous state in place; non-retryable
				// RipExceptions already return normally from getGumInfoFromSalamander.
				this.getGumInfoFromSalamander(gumInfo);
			} catch (GumManagerRetryableInvocationException ex) {
				// Do nothing.
			}
			isExistMasterGum |= (gumInfo.canAccessMasterGum() || gumInfo.isGumDkcReady());
		}

		// The new map is accepted only if at least one GUM can reach the master or is DKC-ready,
		// matching what the selectors in GumManager can pick.
		return isExistMasterGum ? newAllGumInfo : null;
	}

	/**
	 * コマンドラインインターフェースから各ctlのGumIP情報を取得する
	 * 
	 * @return GumIP情報
	 */
	private Map<String, GumInfo> getAllGumInfoFromCmdLineIF() {
		return GumConnectionInfoLogic.getAllGumInfoFromCmdLineIF();
	}

	/**
	 * 異なる接続先のGUM情報を受け取った時にfalseを返す 接続先のGUMとマスターGUMが相違している場合もfalseを返す
	 * 
	 * @param oldInfos oldInfos
	 * @param newInfos newInfos
	 * @return true or false
	 */
	private boolean compareAllGumInfo(Map<String, GumInfo> oldInfos, Map<String, GumInfo> newInfos) {
		boolean result = true;
		try {
			if (oldInfos == null || newInfos == null) {
				// 古い情報か新しい情報の片方または両方がnull
				return false;
			}

			// Different sizes mean the GUM set changed. The master lookup that follows throws
			// RestException when no master is selectable, and the catch below turns that into
			// false, forcing a full refresh.
			if (oldInfos.size() != newInfos.size()) {
				return false;
			}

			// 現在のマスターGUM情報を取得する
			GumInfo oldMaster = this.callback.getMasterGum();

			for (Map.Entry<String, GumInfo> newInfoEntry : newInfos.entrySet()) {
				GumInfo oldInfo = oldInfos.get(newInfoEntry.getKey());
				if (oldInfo == null || oldInfo.getGumIp() == null
						|| !oldInfo.getGumIp().equals(newInfoEntry.getValue().getGumIp())) {
					// 一致しないctl情報が見つかった
					result = false;
					break;
				}
			}

			// The old master is looked up by ctl name in the new map and its state is fetched
			// again; the maps count as unchanged only if it still reports being master.
			if (result) {
				// 新主のsalamander APIをcallして現在が主かどうかを確認する。
				GumInfo newMaster = newInfos.get(oldMaster.getCtlName());
				if (newMaster == null) {
					// 名前一致しないctl情報が見つかった or マスターGUMがない
					return false;
				}
				this.getGumInfoFromSalamander(newMaster);
				// Reached either after a successful call or once the retry limit is hit; in the
				// second case isMasterGum reads the stale state.
				this.retryCnt.set(0);
				result = newMaster.isMasterGum();
			}
		} catch (GumManagerRetryableInvocationException ex) {
			// Retryable failures below the limit keep the old map and count one more attempt.
			// Example with a limit of 3: failures at counts 0, 1 and 2 throw and raise the count
			// to 3; the fourth failure no longer throws, so the count resets to 0 and the
			// comparison continues with the previous state.
			this.retryCnt.incrementAndGet();
			return true;
		} catch (RestException ex) {
			this.retryCnt.set(0);
			result = false;
		}

		return result;
	}

	/**
	 * Salamander APIを呼んでGum情報を取得する
	 * 
	 * @param gumInfo gumInfo
	 * @return Gum
	 * @throws GumManagerRetryableInvocationException Retry exception
	 */
	GumInfo getGumInfoFromSalamander(GumInfo gumInfo) throws GumManagerRetryableInvocationException {
		String METHOD_NAME = "getGumInfoFromSalamander";
		// try-with-resources closes the client on every path; the query map is empty, and the
		// response updates gumInfo in place.
		try (SalamanderClientWithoutSession client = new SalamanderClientWithoutSession(this.storageEntity,
				gumInfo.getGumIp(), new SalamanderAdditionalRequest())) {
			Map<String, String> queryParam = new LinkedHashMap<String, String>();
			SalamanderState response = (SalamanderState) client.getSingle(SalamanderModelDef.SALAMANDER_STATE,
					queryParam);
			gumInfo.updateSalamanderState(response);
		} catch (RipException e) {
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);

			// Returns normally for non-retryable errors, leaving gumInfo unchanged.
			this.checkSalamanderRetryableError(e);
		} catch (Throwable e) {
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);

			throw e;
		}

		return gumInfo;
	}

	/**
	 * Salamander APIからの例外がリトライ可能エラーかを確認する
	 * 
	 * @param e exception
	 * @throws GumManagerRetryableInvocationException Retry exception
	 */
	private void checkSalamanderRetryableError(RipException e) throws GumManagerRetryableInvocationException {
		// The retryable kinds are RestRetryException, SalamanderRetryableInvocationException, and
		// a SalamanderInvocationException whose message ID is the cannot-analyze-storage-response
		// one.
		if (!(e instanceof RestRetryException) && !(e instanceof SalamanderRetryableInvocationException)) {
			// Non-retryable errors return here. A retryable one throws only while retryCnt is
			// below the configured GumBackgroundMonitorRetryCount; otherwise it also returns
			// normally.
			if (!this.isRetrySalamanderInvocationException(e)) {
				// リトライ対象の例外ではないため今回はcontinue
				return;
			}
		}

		// リトライ回数が保持回数を上回っているかを確認する
		if (this.retryCnt.get() < CommonEnvironmentHolder.getInstance().getEnv()
				.getGumBackgroundMonitorRetryCount()) {
			// マスターGUM変更処理含む次回バックグラウンド処理をリトライ対象とするため
			// リトライ対象の例外であった場合はここで例外をスローする
			throw new GumManagerRetryableInvocationException(e.getMsg(), e);
		}
	}

	/**
	 * For {@link SalamanderInvocationException}, check if retry it or not.
	 * 
	 * @param e RipException
	 * @return Return true when {@link SalamanderInvocationException} is parse error
	 *         message.
	 */
	private boolean isRetrySalamanderInvocationException(RipException e) {
		if (e instanceof SalamanderInvocationException) {
			// Matches on message ID, not message text, so parameters in the message do not affect
			// the result.
			if (RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE().getMsgDef().getMessageID()
					.equals(e.getMsg().getMsgDef().getMessageID())) {
				return true;
			}
		}
		return false;
	}
}
