/*
 * Keeps one process-wide map of GUM information, picks a master GUM from it on request, and fans
 * master-change events out to registered listeners. initialize builds the singleton, whose
 * constructor starts a GumManagerThread; that thread calls giveNotice, which swaps in the map
 * returned by the thread's updateAllGumInfo, then calls getMasterGum and, when the selection
 * differs, notifyMasterGumChange. That spawns a daemon GumChangeHandleThread running
 * handleMasterGumChange, which submits one EventNotifier per listener to the pool. getInstance
 * throws until initialize has run, and master selection and map replacement both hold
 * gumInfoLocker.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.IStorageEventListener;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.listener.GumEvent;
import com.elbelio.hscs.focus.rip.dmn.listener.EventType;
import com.elbelio.hscs.focus.rip.dmn.listener.StorageEventContent;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.fw.base.PropertyUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * The REST IF daemon class that control GumInfo update.
 */
public class GumManager implements IGumManager {
	/*
	 * The logger instance.
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GumManager.class);
	/*
	 * The Gum polling interval.
	 */
	private static final long POLLING_INTERVAL = 60 * 1000;
	/*
	 * The map that holds all of GumInfo objects from command line IF.
	 */
	private static Map<String, GumInfo> allGumInfo = null;
	/**
	 * Listeners for master-change events; created in the constructor, appended by registerListener
	 * and read by handleMasterGumChange.
	 */
	private static List<IStorageEventListener> listeners = null;
	/*
	 * The flag that indicates whether object of this class is initialized or not.
	 */
	private static boolean isInitialized = false;
	/*
	 * This class instance can have only one "checkThread".
	 */
	private final GumManagerThread checkThread;
	/*
	 * Locker object for GUM infomation.
	 */
	private final Object gumInfoLocker = new Object();
	/*
	 * Locker object for the information of whether Master-GUM is changing or not.
	 */
	private final Object masterGumChangeLocker = new Object();
	/*
	 * The flag that indicate whether Master-GUM is changing.
	 */
	private boolean isMasterGumChanging = false;
	/*
	 * The executor service to notify the registered listeners.
	 */
	private final ExecutorService eventNotifyThreadPool;
	/**
	 * The storage information class.
	 */
	private final StorageEntity storageEntity;
	/*
	 * The singleton object of this class.
	 */
	private static GumManager instance;

	/**
	 * Constructor.
	 */
	private GumManager(StorageEntity storage) {
		this.storageEntity = storage;
		listeners = new ArrayList<IStorageEventListener>();
		// The pool size is read from the gumManager.eventNotifyThreads property through
		// PropertyUtil; it bounds how many listeners run at once during one notification.
		int eventNotifyThreads = PropertyUtil.getPropertyAsInt(2, 32, "gumManager.eventNotifyThreads", 1);
		this.eventNotifyThreadPool = Executors.newFixedThreadPool(eventNotifyThreads, new DaemonThreadFactory());
		// The polling thread starts here, before initialize assigns instance; it calls back
		// through this object rather than getInstance, and a getInstance caller meanwhile blocks
		// on the class monitor that initialize holds.
		this.checkThread = new GumManagerThread(POLLING_INTERVAL, storage, this);
		this.checkThread.start();
	}

	/**
	 * Return the singleton object of this class.
	 * 
	 * @return Returns the singleton instance of this class.
	 */
	public static synchronized GumManager getInstance() {
		// Shares the class monitor with initialize, so isInitialized and instance are read
		// consistently.
		if (!isInitialized) {
			throw new IllegalStateException("GumManager is not initialized.");
		}

		return instance;
	}

	/**
	 * Initialize the singleton object of this class.
	 * 
	 * @param storage The storage information entity
	 */
	public static synchronized void initialize(StorageEntity storage) {
		// Later calls are ignored, so the first StorageEntity wins and only one polling thread and
		// one pool are created.
		if (!isInitialized) {
			instance = new GumManager(storage);
			isInitialized = true;
		}
	}

	/**
	 * 情報の公開 このクラスの保持するGUM情報を返す
	 * 
	 * @return GUM情報
	 */
	@Override
	public GumInfo getGum() throws RestException {
		// Behaves exactly like getMasterGum, including the 503 RestException when no GUM
		// qualifies.
		return this.getMasterGum();
	}

	/**
	 * ※ GUMの選定順序 1.Ctl1のGUM 2.他ctlのGUM（各ctl内ではマスターGUMを優先する）
	 */
	private static final List<GumSelectorBase> GUM_SELECTORS = new ArrayList<GumSelectorBase>();

	static {
		// Order matters: getMasterGum tries GUM number 1 first and falls back to the other GUMs
		// only when that selector finds nothing.
		GUM_SELECTORS.add(new GumSelectorFromCtl1());
		GUM_SELECTORS.add(new GumSelectorFromOtherCtl1());
	}

	@Override
	public GumInfo getMasterGum() throws RestException {
		GumInfo result = null;

		// The selectors iterate the static allGumInfo directly, so holding the lock keeps
		// updateAllGumInfo from swapping the map mid-selection; a null map means no successful
		// update has happened yet.
		synchronized (gumInfoLocker) {
			if (allGumInfo != null) {
				for (GumSelectorBase gumSelector : GUM_SELECTORS) {
					result = gumSelector.selectMasterGumInfo();
					if (result != null) {
						break;
					}
				}
			}
		}

		// Having no map yet, or no entry that satisfies either selector, is reported as HTTP 503
		// server busy.
		if (result == null) {
			LogMsg errorMsg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
			throw new RestException(503, errorMsg);
		}

		return result;
	}

	/**
	 * マスターGUM選定の基底クラス
	 */
	private static class GumSelectorBase {
		protected boolean check(GumInfo info) {
			return true;
		}

		/**
		 * Among the entries passing check, a GUM that can reach the master is preferred. A master
		 * GUM wins at once; otherwise the first reachable one is chosen; an unreachable GUM is
		 * kept only as a fallback if it is DKC-ready and nothing was picked before it. Example in
		 * map order: A unreachable and ready, B reachable non-master, C reachable master gives A,
		 * then B, then C. Without C the result is B; with only A it is A.
		 */
		public GumInfo selectMasterGumInfo() {
			GumInfo result = null;
			boolean mstAccFlag = false;
			for (GumInfo gumInfo : allGumInfo.values()) {
				if (check(gumInfo)) {
					if (!gumInfo.canAccessMasterGum()) {
						// A later unreachable entry never replaces an earlier pick.
						if (result == null && gumInfo.isGumDkcReady()) {
							result = gumInfo;
						}
						continue;
					}
					if (gumInfo.isMasterGum()) {
						result = gumInfo;
						break;
					}
					// The first reachable entry overwrites any unreachable fallback; later
					// reachable non-masters are ignored.
					if (!mstAccFlag) {
						mstAccFlag = true;
						result = gumInfo;
					}
				}
			}

			return result;
		}
	}

	/**
	 * Ctl1のマスターGUMを選定する
	 *
	 */
	private static class GumSelectorFromCtl1 extends GumSelectorBase {
		@Override
		protected boolean check(GumInfo info) {
			return info.getGumNumber() == 1;
		}
	}

	/**
	 * Ctl1以外のマスターGUMを選定する
	 *
	 */
	private static class GumSelectorFromOtherCtl1 extends GumSelectorBase {
		@Override
		protected boolean check(GumInfo info) {
			return info.getGumNumber() != 1;
		}
	}

	/**
	 * 情報更新依頼の受付
	 */
	@Override
	public void giveNotice() {
		this.updateAllGumInfo();
	}

	/**
	 * イベントリスナーの登録
	 * 
	 * @param listener イベントリスナー
	 */
	public void registerListener(IStorageEventListener listener) {
		// Appends to the shared static list; a listener registered twice is notified twice.
		listeners.add(listener);
	}

	/**
	 * @return the allGumInfo
	 */
	@Override
	public List<GumInfo> getAllGumInfo() {
		// Returns a read-only snapshot copy, or null rather than an empty list before the first
		// successful update.
		return allGumInfo == null ? null
				: Collections.unmodifiableList(new ArrayList<GumInfo>(allGumInfo.values()));
	}

	@Override
	public List<String> getAllGumIpAddress() {
		List<String> result = new ArrayList<String>();
		// Reads allGumInfo without the lock; returns an empty list before the first successful
		// update.
		Map<String, GumInfo> current = allGumInfo;
		if (current == null) {
			return result;
		}
		for (GumInfo info : current.values()) {
			result.add(info.getGumIp().toUpperCase());
		}

		return result;
	}

	/**
	 * REST Gum情報の更新
	 */
	private void updateAllGumInfo() {
		// The thread returns the same map when its comparison finds no change, and a fresh map
		// when it does and at least one GUM is usable. It returns null when the list cannot be
		// read or no GUM is usable, and null keeps the previous map.
		Map<String, GumInfo> newAllGumInfo = this.checkThread.updateAllGumInfo(allGumInfo);
		if (newAllGumInfo != null) {
			synchronized (this.gumInfoLocker) {
				allGumInfo = newAllGumInfo;
			}
		}
	}

	/**
	 * マスターGUM変更のイベント通知処理を行う
	 * 
	 * @param oldGumInfo oldMasterGumInfo
	 * @param newGumInfo newMasterGumInfo
	 * @throws RestException RestExceptionクラス
	 */
	private void handleMasterGumChange(GumInfo oldGumInfo, GumInfo newGumInfo) throws RestException {
		String METHOD_NAME = "handleMasterGumChange";

		// マスターGUMの変更処理が実行中の場合は処理を実施しない
		synchronized (this.masterGumChangeLocker) {
			// A change that arrives while another is being handled is dropped, not queued, so
			// listeners are notified for one change at a time.
			if (this.isMasterGumChanging) {
				return;
			}
			this.isMasterGumChanging = true;
		}

		// The finally block clears the flag on every exit, including the early returns below.
		try {
			// 登録されたlistenerが存在しない場合は処理を実施しない
			if (listeners.isEmpty()) {
				return;
			}

			// マスターGUMが取得できない場合は処理を実施しない
			if (null != newGumInfo) {
				// oldGumInfo may be null when the previous master could not be determined.
				GumEvent event = new GumEvent(EventType.CHANGING_MASTER_CTL, this.storageEntity, oldGumInfo,
						newGumInfo);

				List<Callable<NotificationResult>> tasks = new ArrayList<Callable<NotificationResult>>();
				for (IStorageEventListener listener : listeners) {
					tasks.add(new EventNotifier(listener, event));
				}

				try {
					// invokeAll blocks until every listener has finished, so this handler thread,
					// not the polling thread, waits on slow listeners.
					List<Future<NotificationResult>> results = this.eventNotifyThreadPool.invokeAll(tasks);
					for (Future<NotificationResult> future : results) {
						NotificationResult result = future.get();
						// EventNotifier catches every Throwable itself, so failures arrive as a
						// result with isSuccess false that holds the caught exception.
						if (result == null) {
							continue;
						} else if (result.isSuccess()) {
							continue;
						}

						Throwable t = result.getException();
						LogMsg msg;
						// A RipException carries its own LogMsg; anything else is wrapped in a
						// generic maintenance warning, and the full stack trace is logged in both
						// cases.
						if (t instanceof RipException) {
							msg = ((RipException) t).getMsg();
						} else {
							msg = RipMessage.get().TRACE_MAINTENANCE_WARN(t.getMessage());
						}
						logger.putTrace(METHOD_NAME, msg);

						String stackTrace = ExceptionUtils.getStackTrace(t);
						LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
						logger.put(METHOD_NAME, traceMsg);
					}
				} catch (InterruptedException | ExecutionException e) {
					// An interrupt or execution failure stops checking the remaining results.
					logger.putTrace(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_WARN(e.getMessage()));

					String stackTrace = ExceptionUtils.getStackTrace(e);
					LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
					logger.put(METHOD_NAME, traceMsg);
				}
			}
		} finally {
			synchronized (this.masterGumChangeLocker) {
				this.isMasterGumChanging = false;
			}
		}
	}

	/**
	 * マスターGUM変更の通知をHandleするスレッドを実行する
	 * 
	 * @param oldGumInfo > 変更前のマスターGUM情報
	 * @param newGumInfo > 変更後のマスターGUM情報
	 */
	@Override
	public void notifyMasterGumChange(GumInfo oldGumInfo, GumInfo newGumInfo) {
		String METHOD_NAME = "notifyMasterGumChange";

		// A new thread per change keeps the polling loop from blocking on handleMasterGumChange.
		Thread watchThread = new GumChangeHandleThread(this, oldGumInfo, newGumInfo);
		watchThread.start();
	}

	/**
	 * マスターGUMの変更イベントチェックスレッドクラス
	 */
	private static class GumChangeHandleThread extends Thread {
		private static ICommonLogger logger = CommonLoggerFactory.getLogger(GumChangeHandleThread.class);

		private final GumInfo oldGumInfo;
		private final GumInfo newGumInfo;
		private final GumManager callback;

		/**
		 * Constructor.
		 * 
		 * @param callback Calling back class object.
		 * @param oldGumInfo GUM information(The previous Master GUM)
		 * @param newGumInfo GUM information(The present Master GUM)
		 */
		public GumChangeHandleThread(GumManager callback, GumInfo oldGumInfo, GumInfo newGumInfo) {
			this.callback = callback;
			this.oldGumInfo = oldGumInfo;
			this.newGumInfo = newGumInfo;
			this.setDaemon(true);
		}

		/**
		 * マスターGUMのIPが変更された場合の処理を行う
		 */
		@Override
		public void run() {
			try {
				// Any Throwable is logged and ends the thread, so a failing handler never
				// propagates out of run.
				this.callback.handleMasterGumChange(this.oldGumInfo, this.newGumInfo);
			} catch (Throwable t) {
				if (t instanceof RipException) {
					logger.putTrace("run", ((RipException) t).getMsg());
				} else {
					logger.putTrace("run", RipMessage.get().TRACE_MAINTENANCE_WARN(t.getMessage()));
				}
			}
		}
	}

	/**
	 * MasterGUM変更ハンドラの実行結果
	 */
	static class NotificationResult {
		private boolean isSuccess;
		private Throwable exception;

		/**
		 * On success, exception is null; on failure, isSuccess is false and exception holds what
		 * the listener threw.
		 */
		NotificationResult(boolean isSuccess, Throwable exception) {
			this.isSuccess = isSuccess;
			this.exception = exception;
		}

		public boolean isSuccess() {
			return isSuccess;
		}

		public void setResult(boolean isSuccess) {
			this.isSuccess = isSuccess;
		}

		public Throwable getException() {
			return exception;
		}

		public void setException(Throwable exception) {
			this.exception = exception;
		}
	}

	/**
	 * リスナーの実行を行うクラス
	 * 
	 *
	 */
	static class EventNotifier implements Callable<NotificationResult> {
		private final IStorageEventListener listener;
		private final StorageEventContent event;
		private boolean isFinish = false;
		private NotificationResult result;

		public EventNotifier(IStorageEventListener listener, StorageEventContent event) {
			this.listener = listener;
			this.event = event;
		}

		/**
		 * マスターGUM変更ハンドラの通知処理を行う
		 */
		@SuppressWarnings("null")
		@Override
		public NotificationResult call() {
			// call never throws: anything thrown by the listener becomes a failed result, and
			// isFinish and result are set only after perform returns or fails.
			try {
				this.listener.perform(this.event);
				result = new NotificationResult(true, null);
			} catch (Throwable t) {
				result = new NotificationResult(false, t);
			}
			this.isFinish = true;
			return this.result;
		}

		public boolean isFinish() {
			return isFinish;
		}

		public NotificationResult getResult() {
			return result;
		}
	}
}
