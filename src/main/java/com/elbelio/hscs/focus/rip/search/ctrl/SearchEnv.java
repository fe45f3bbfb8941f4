/*
 * Keeps server-wide search settings as plain mutable fields, each read and written only through
 * its own getter and setter, with no computation, cross-field checks or locking between them.
 * Every field starts at the Java default (false, 0, 0L or null) except requestFlowRate, which
 * starts at -1, so a getter called before its setter returns that default. Setters store whatever
 * they receive, including negative numbers and null. In this document an instance is reached
 * through SearchConfig.getSearchEnv, and SearchConfigHolder keeps the first non-null SearchConfig
 * passed to init in a static field.
 */
package com.elbelio.hscs.focus.rip.search.ctrl;

import com.elbelio.hscs.focus.rip.search.enums.SalamanderLimitMode;

import java.util.Date;

/**
 * 検索サーバ全体の環境設定クラス <br>
 * <br>
 */
public class SearchEnv {

	/** 7シリーズを有効にしている場合はtrue、その他の場合はfalse */
	private boolean isEnabled700Series;

	/** リクエストの流量（req/s） */
	private int requestFlowRate = -1;

	/** データベースのより一貫性のある反映時間(ms) */
	private int databaseRegistrationTimeout;

	/** 1トランザクションでのデータベースより一貫性のある反映数 */
	private int databaseRegistrationCount;

	/** java heap size */
	private int heapSize;

	/** 更新タスクの最大生成数 */
	private int dbUpdateTaskCount;

	/** 更新タスクのwaitqueue最大件数 */
	private int refreshTaskMaxCount;

	/** 更新タスクのキュー上での待機時間(ms) */
	private long dbUpdateTaskStopWaitTime;

	/** 自動同期を行う場合はtrue、その他はfalse */
	private boolean autoSynchroDoRefresh;

	/** 自動同期間隔（min） */
	private int autoSynchroInterval;

	/** 自動同期開始時刻 */
	private Date autoSynchroStartTime;

	/** タスク数上限 */
	private int maxTaskQueueSize;

	/** 初期化時に更新処理を行う場合はtrue、その他はfalse */
	private boolean enableInitializeRefresh;

	/** 可用性監視の状態を取得するためtrue、しない場合はfalse */
	private boolean needsResponseWithAdditionalInfo;

	/** 一部更新有効時、検索サーバ接続後、構成格納情報が充足しているかを確かめる初回実行までの時間(秒) */
	private long checkDbInitialDelayTimeForPartialUpdate;

	/** 一部更新有効時、構成格納情報が充足しているかを確かめる実行間隔(秒) */
	private long checkDbIntervalForPartialUpdate;

	/** 並列取得数上限(View) */
	private int viewGetMaxCount;

	/** LDEV一覧ビュー 最大取得回数管理値 */
	private int viewRefreshOnceGetLdevCount;

	/** ストレージあたりのGetLDEV最大数 */
	private int refreshOnceGetLdevCountLimitStorage;

	/** Verifyタスク実行時のリトライ回数 */
	private int verifyTaskRetryCount;

	/** Verifyタスク実行時のリトライインターバル */
	private long verifyTaskRetryInterval;

	/**
	 * リフレッシュ中の使用Blockサイズを[SVP]と連携して取得するか <br>
	 */
	private boolean isGetLdevCooperatingSvp;

	/**
	 * 一度の問い合わせ時のGETLDEV依頼数(Plain) <br>
	 */
	private int getLdevCountCooperatingSvpPlainMode;

	/**
	 * 一度の問い合わせ時のGETLDEV依頼数(Cipher) <br>
	 * <br>
	 */
	private int getLdevCountCooperatingSvpCipherMode;

	/**
	 * 強制的にGetLdevEnhance通信を行うかどうか <br>
	 */
	private boolean isForceUsedLdevTableEnhance;

	/**
	 * GetLdevEnhance通信を行うVSPモデルを使っているか
	 */
	private boolean isUsedLdevTableEnhance;

	/**
	 * 1回のリフレッシュで対象とする総容量テーブルのLDEV単位の境界値
	 */
	private int refreshSalamTargetLdevCount;

	/**
	 * 1回のリフレッシュで対象とするPort/HostGroup情報とPort/HostGroup HDSパス情報を対象とする Nicknameの境界値
	 */
	private int refreshSalamTargetHostGroupCount;

	/** Salamander問い合わせのリトライ回数 */
	private int refreshSalamRetryCount;

	/** Salamander問い合わせのリトライインターバル */
	private long refreshSalamRetryInterval;

	/** 構成情報更新において、Salamanderアクセス再開時に動作する、アクセス制限モード OFFモードか制限モードのクラスを保持 */
	private SalamanderLimitMode refreshSalamLimitMode;

	/** refreshSalamLimitMode制限モード時、一度のLDEV情報を取得する水平分割単位 */
	private int refreshSalamLimitModeGetLdevSplitCount;

	/**
	 * テーブル構成を利用して然プール構成情報の問い合わせを行う場合はtrue
	 */
	private boolean isUsedPoolTable;

	/** PoolTable情報のポーリング間隔（ms） */
	private long  poolTableMonitorInterval;

	/** PoolTable情報更新完了の最大待ち時間（ミリ秒） */
	private long poolTableMonitorNotificationMaxWaitTime;

	/** PoolTable情報の処理完了の最大待ち時間（ミリ秒） */
	private long poolTableMonitorProcessingMaxWaitTime;

	/** リクエストが来なかった場合も、通知待ち・完了処理をどの程度継続するか（ミリ秒）*/
	private long poolTableMonitorProcessingContinueTime;

	/** リクエストがあった場合、監視インターバルが長くなるかどうかの設定*/
	private boolean poolTableMonitorLengthenInterval;

	/**
	 * ストレージ毎にForceUsedParityGroupTable設定値を持つ
	 */
	private boolean isForceUsedParityGroupTable;

	/**
	 * インスタンスごとのParityGroupTable構成情報の使用に関する設定値。 true：ストレージ別設定を無視しParityGroupTable利用 false：ストレージ別設定値に従う
	 */
	private boolean isUsedParityGroupTable;

	/**
	 * ForceUsedExternalParityGroupTable設定値
	 */
	private boolean isForceUsedExternalParityGroupTable;

	/**
	 * インスタンスごとのExternalParityGroupTable構成情報の使用に関する設定値。 true：ストレージ別設定を無視しExternalParityGroupTable利用 false：ストレージ別設定値に従う
	 */
	private boolean isUsedExternalParityGroupTable;

	/**
	 * HM850へのアクセスを行うスレッド数
	 */
	private int refreshHm850GettingResourceThreadCount;

	/**
	 * Web-SV操作可能を作成するかを決める権限チェックを行うかどうか
	 */
	private boolean enabledCheckPermission;

	/** トランザクション処理に対するリトライ回数 */
	private int maxRetryTimeTransaction;

	/** トランザクション処理に対するリトライ間隔(ms) */
	private long retryIntervalTransaction;

	/**
	 * 7シリーズを使用する場合はtrue、その他はfalse
	 * @return 7シリーズを有効の場合
	 */
	public boolean isEnabled700Series() {
		// Returns false until setEnabled700Series runs; because the field carries the "is" prefix,
		// the JavaBeans property name for this getter and its setter is enabled700Series.
		return isEnabled700Series;
	}

	/**
	 * ストレージ検索サーバで7シリーズを使用するかのsetter
	 * @param isEnabled700Series true=7シリーズを有効, false=7シリーズを無効
	 */
	public void setEnabled700Series(boolean isEnabled700Series){
		// Overwrites on every call, so the last value set wins; unlike SearchConfigHolder.init,
		// nothing here keeps the first value.
		this.isEnabled700Series = isEnabled700Series;
	}

	/**
	 * リクエストの流量（req/s）のgetter
	 * @return requestFlowRate リクエストの流量（req/s）
	 */
	public int getRequestFlowRate() {
		// Returns -1 until the setter runs, the only field in this class with a non-zero initial
		// value; an unset rate therefore differs from an explicit 0 unless -1 itself is set.
		return requestFlowRate;
	}

	/**
	 * リクエストの流量のフローレートのsetter
	 * @param requestFlowRate リクエストの流量
	 */
	public void setRequestFlowRate(int requestFlowRate) {
		// Accepts any int, so negative values other than -1 are stored too and this class does not
		// tell them apart.
		this.requestFlowRate = requestFlowRate;
	}

	/**
	 * データベースのより一貫性のある反映時間のgetter
	 * @return databaseRegistrationTimeout データベースのより一貫性のある反映時間(ms)
	 */
	public int getDatabaseRegistrationTimeout() {
		// Held in milliseconds as an int, so the largest storable timeout is 2147483647 ms, about
		// 24.8 days; 0 is returned when unset.
		return databaseRegistrationTimeout;
	}

	/**
	 * データベースのより一貫性のある反映時間setter
	 * @param databaseRegistrationTimeout データベースのより一貫性のある反映時間(ms)
	 */
	public void setDatabaseRegistrationTimeout(int databaseRegistrationTimeout) {
		// Stored unchanged; a value of 0 looks the same as a setter that was never called.
		this.databaseRegistrationTimeout = databaseRegistrationTimeout;
	}

	/**
	 * 1トランザクションでのデータベースより一貫性のある反映数のgetter
	 * @return databaseRegistrationCount 1トランザクションでのデータベースより一貫性のある反映数
	 */
	public int getDatabaseRegistrationCount() {
		// Returns 0 when unset; no lower bound is enforced for this per-transaction count.
		return databaseRegistrationCount;
	}

	/**
	 * 1トランザクションでのデータベースより一貫性のある反映数のsetter
	 * @param databaseRegistrationCount 1トランザクションでのデータベースより一貫性のある反映数
	 */
	public void setDatabaseRegistrationCount(int databaseRegistrationCount) {
		// No check that the count is positive, so 0 or a negative number is kept as given.
		this.databaseRegistrationCount = databaseRegistrationCount;
	}

	/**
	 * java heap size
	 *
	 * @return heapSize
	 */
	public int getHeapSize() {
		// Returned as a bare int whose unit this class does not fix; 0 when unset.
		return heapSize;
	}

	/**
	 * java heap size
	 *
	 * @param heapSize
	 *            セットする heapSize
	 */
	public void setHeapSize(int heapSize) {
		// Stored as given; this class never reads any of its own fields, so the meaning lies
		// entirely with callers.
		this.heapSize = heapSize;
	}

	/**
	 * 更新タスクの最大生成数のgetter
	 * @return 更新タスクの最大生成数
	 */
	public int getDbUpdateTaskCount() {
		// Returns 0 when unset; the maximum number of update tasks is not bounded by anything in
		// this class.
		return dbUpdateTaskCount;
	}

	/**
	 * 更新タスクの最大生成数のsetter
	 * @param dbUpdateTaskCount 更新タスクの最大生成数
	 */
	public void setDbUpdateTaskCount(int dbUpdateTaskCount) {
		// Replaces the previous limit immediately for later readers; earlier readers keep the
		// value they already copied.
		this.dbUpdateTaskCount = dbUpdateTaskCount;
	}

	/**
	 * 更新タスクのwaitqueue最大件数のgetter
	 * @return 更新タスクのwaitqueue最大件数
	 */
	public int getRefreshTaskMaxCount() {
		// Returns the wait-queue limit, 0 when unset; it is a separate field from maxTaskQueueSize
		// and the two are not kept consistent here.
		return refreshTaskMaxCount;
	}

	/**
	 * 更新タスクのwaitqueue最大件数のsetter
	 * @param refreshTaskMaxCount 更新タスクのwaitqueue最大件数
	 */
	public void setRefreshTaskMaxCount(int refreshTaskMaxCount) {
		// Any int is accepted, including values below dbUpdateTaskCount.
		this.refreshTaskMaxCount = refreshTaskMaxCount;
	}

	/**
	 * 更新タスクのキュー上での待機時間のgetter
	 * @return 更新タスクのキュー上での待機時間(ms)
	 */
	public long getDbUpdateTaskStopWaitTime() {
		// Milliseconds held as a long, unlike databaseRegistrationTimeout, so values beyond the
		// int limit of 2147483647 ms fit here.
		return dbUpdateTaskStopWaitTime;
	}

	/**
	 * 更新タスクのキュー上での待機時間のsetter
	 * @param dbUpdateTaskStopWaitTime 更新タスクのキュー上での待機時間(ms)
	 */
	public void setDbUpdateTaskStopWaitTime(long dbUpdateTaskStopWaitTime) {
		// Stored without a range check; 0 is kept as 0.
		this.dbUpdateTaskStopWaitTime = dbUpdateTaskStopWaitTime;
	}

	/**
	 * 自動同期を行う場合はtrue、その他はfalseのgetter
	 * @return autoSynchroDoRefresh 自動同期を行う場合はtrue
	 */
	public boolean isAutoSynchroDoRefresh() {
		// Reads false unless setAutoSynchroDoRefresh(true) was called.
		return autoSynchroDoRefresh;
	}

	/**
	 * 自動同期を行う場合はtrue、その他はfalseのsetter
	 * @param autoSynchroDoRefresh 自動同期を行う場合はtrue
	 */
	public void setAutoSynchroDoRefresh(boolean autoSynchroDoRefresh) {
		// Independent of autoSynchroInterval and autoSynchroStartTime; setting this alone does not
		// change either of them.
		this.autoSynchroDoRefresh = autoSynchroDoRefresh;
	}

	/**
	 * 自動同期間隔のgetter
	 * @return 自動同期間隔（分）
	 */
	public int getAutoSynchroInterval() {
		// Minutes as an int; a caller multiplying by 60000 in int arithmetic overflows above 35791
		// minutes, since 35792 × 60000 = 2147520000 exceeds 2147483647.
		return autoSynchroInterval;
	}


	/**
	 * 自動同期間隔のsetter
	 * @param autoSynchroInterval 自動同期間隔（分）
	 */
	public void setAutoSynchroInterval(int autoSynchroInterval) {
		// No check for 0 or negative intervals; they are stored as given.
		this.autoSynchroInterval = autoSynchroInterval;
	}

	/**
	 * 自動同期開始時刻のgetter
	 * @return autoSynchroStartTime 自動同期開始時刻
	 */
	public Date getAutoSynchroStartTime() {
		// Returns the same Date object that was stored, not a copy, so changing it through this
		// reference changes the stored start time; null when unset.
		return autoSynchroStartTime;
	}


	/**
	 * 自動同期開始時刻のsetter
	 * @param autoSynchroStartTime 自動同期開始時刻
	 */
	public void setAutoSynchroStartTime(Date autoSynchroStartTime) {
		// Keeps the caller's Date reference, so later changes the caller makes to that object show
		// through the getter; null is accepted.
		this.autoSynchroStartTime = autoSynchroStartTime;
	}

	/**
	 * タスク数上限のgetter
	 * @return maxTaskQueueSize タスク数上限
	 */
	public int getMaxTaskQueueSize() {
		// Returns 0 when unset; this upper limit on tasks is a separate field from
		// refreshTaskMaxCount.
		return maxTaskQueueSize;
	}

	/**
	 * タスク数上限のsetter
	 * @param maxTaskQueueSize タスク数上限
	 */
	public void setMaxTaskQueueSize(int maxTaskQueueSize) {
		// Accepts any int without comparing it to the other task limits.
		this.maxTaskQueueSize = maxTaskQueueSize;
	}

	/**
	 * 初期化時に更新処理を行う場合はtrue、その他はfalse のgetter
	 * @return enableInitializeRefresh 初期化時に更新処理を行う
	 */
	public boolean isEnableInitializeRefresh() {
		// Reads false unless the setter set it to true.
		return enableInitializeRefresh;
	}


	/**
	 * 初期化時に更新処理を行う場合はtrue、その他はfalse のsetter
	 * @param enableInitializeRefresh 初期化時に更新処理を行う
	 */
	public void setEnableInitializeRefresh(boolean enableInitializeRefresh) {
		// Last call wins; no state elsewhere in this class depends on it.
		this.enableInitializeRefresh = enableInitializeRefresh;
	}

	/**
	 * 可用性監視サーバに対して格納DB状態を通知する場合はtrueを設定する。
	 * @param needsResponseWithAdditionalInfo 可用性監視の状態を取得するためtrue、しない場合はfalse
	 */
	public void setResponseWithAdditionalInfo(boolean needsResponseWithAdditionalInfo) {
		// The setter name drops the "needs" of its field, so bean introspection reports a
		// write-only property named responseWithAdditionalInfo.
		this.needsResponseWithAdditionalInfo = needsResponseWithAdditionalInfo;
	}

	/**
	 * 可用性監視への応答に格納DB状態を付加する設定になっているか AdditionalInfoを返すようにするか。
	 * @return 可用性監視の状態を取得するためtrue
	 */
	public boolean needsResponseWithAdditionalInfo() {
		// Named without a get or is prefix, so JavaBeans introspection does not pair it with
		// setResponseWithAdditionalInfo and code must call it by name; false when unset.
		return needsResponseWithAdditionalInfo;
	}

	/**
	 * 一部更新有効時、検索サーバ接続後、構成格納情報が充足しているかを確かめる初回実行までの時間(秒)をセットする。
	 * @param checkDbInitialDelayTimeForPartialUpdate 一部更新有効時、検索サーバ接続後、構成格納情報が充足しているかを確かめる初回実行までの時間(秒)
	 */
	public void setCheckDbInitialDelayTimeForPartialUpdate(long checkDbInitialDelayTimeForPartialUpdate) {
		// Seconds held as a long; converted to milliseconds this is × 1000, so 30 becomes 30000
		// ms.
		this.checkDbInitialDelayTimeForPartialUpdate = checkDbInitialDelayTimeForPartialUpdate;
	}

	/**
	 * 一部更新有効時 構成格納情報が充足しているかを確かめる初回実行までの時間(秒)を取得する。
	 *
	 * @return checkDbInitialDelayTimeForPartialUpdate 一部更新有効時 構成格納情報が充足しているかを確かめる初回実行までの時間(秒)
	 */
	public long getCheckDbInitialDelayTimeForPartialUpdate() {
		// Returns 0 when unset, which reads the same as a zero-second delay that was set
		// explicitly.
		return checkDbInitialDelayTimeForPartialUpdate;
	}

	/**
	 * 一部更新有効時、構成格納情報が充足しているかを確かめる実行間隔(秒)をセットする。
	 * @param checkDbIntervalForPartialUpdate 一部更新有効時、構成格納情報が充足しているかを確かめる実行間隔(秒)
	 */
	public void setCheckDbIntervalForPartialUpdate(long checkDbIntervalForPartialUpdate) {
		// Seconds as a long; no check that the interval is positive.
		this.checkDbIntervalForPartialUpdate = checkDbIntervalForPartialUpdate;
	}

	/**
	 * 一部更新有効時 構成格納情報が充足しているかを確かめる実行間隔(秒)を取得する。
	 *
	 * @return checkDbIntervalForPartialUpdate 一部更新有効時 構成格納情報が充足しているかを確かめる実行間隔(秒)
	 */
	public long getCheckDbIntervalForPartialUpdate() {
		// Returns 0 when unset; independent of the initial-delay field, so the two may be set in
		// either order.
		return checkDbIntervalForPartialUpdate;
	}

	/**
	 * 並列取得数上限（View)のgetter
	 * @return viewGetMaxCount 並列取得数上限（View)
	 */
	public int getViewGetMaxCount() {
		// Returns 0 when unset; the parallel-fetch limit has no lower bound in this class.
		return viewGetMaxCount;
	}

	/**
	 * 並列取得数上限（View)のsetter
	 * @param viewGetMaxCount 並列取得数上限（View)
	 */
	public void setViewGetMaxCount(int viewGetMaxCount) {
		// Stored as given, including 0 or negative values.
		this.viewGetMaxCount = viewGetMaxCount;
	}

	/**
	 * LDEV一覧ビュー 最大取得回数管理値のgetter
	 * @return viewRefreshOnceGetLdevCount LDEV一覧ビュー 最大取得回数管理値
	 */
	public int getViewRefreshOnceGetLdevCount() {
		// Returns 0 when unset; separate from refreshOnceGetLdevCountLimitStorage and not checked
		// against it.
		return viewRefreshOnceGetLdevCount;
	}

	/**
	 * LDEV一覧ビュー 最大取得回数管理値のsetter
	 * @param viewRefreshOnceGetLdevCount LDEV一覧ビュー 最大取得回数管理値
	 */
	public void setViewRefreshOnceGetLdevCount(int viewRefreshOnceGetLdevCount) {
		// Any int is accepted without comparison to the per-storage limit.
		this.viewRefreshOnceGetLdevCount = viewRefreshOnceGetLdevCount;
	}

	/***
	 * ストレージあたりのGetLDEV最大数
	 *
	 * @return refreshOnceGetLdevCountLimitStorage ストレージあたりのGetLDEV最大数
	 */
	public int getRefreshOnceGetLdevCountLimitStorage() {
		// Returns 0 when unset; the per-storage GetLDEV limit is a plain int.
		return refreshOnceGetLdevCountLimitStorage;
	}

	/***
	 * ストレージあたりのGetLDEV最大数
	 *
	 * @param refreshOnceGetLdevCountLimitStorage
	 *            ストレージあたりのGetLDEV最大数
	 */
	public void setRefreshOnceGetLdevCountLimitStorage(int refreshOnceGetLdevCountLimitStorage) {
		// Stored without validation; the last call wins.
		this.refreshOnceGetLdevCountLimitStorage = refreshOnceGetLdevCountLimitStorage;
	}

	/**
	 * Verifyタスク実行時のリトライ回数
	 *
	 * @return verifyTaskRetryCount Verifyタスクのリトライ回数
	 */
	public int getVerifyTaskRetryCount() {
		// Returns 0 when unset, i.e. the same value as an explicit count of zero retries.
		return verifyTaskRetryCount;
	}

	/**
	 * Verifyタスク実行時のリトライ回数
	 *
	 * @param verifyTaskRetryCount
	 *            Verifyタスクのリトライ回数
	 */
	public void setVerifyTaskRetryCount(int verifyTaskRetryCount) {
		// Negative counts are stored as given.
		this.verifyTaskRetryCount = verifyTaskRetryCount;
	}

	/**
	 * Verifyタスク実行時のリトライインターバル
	 *
	 * @return verifyTaskRetryInterval Verifyタスクのリトライインターバル
	 */
	public long getVerifyTaskRetryInterval() {
		// A long whose unit this class does not state; 0 when unset.
		return verifyTaskRetryInterval;
	}

	/**
	 * Verifyタスク実行時のリトライインターバル
	 *
	 * @param verifyTaskRetryInterval
	 *            Verifyタスクのリトライインターバル
	 */
	public void setVerifyTaskRetryInterval(long verifyTaskRetryInterval) {
		// Stored unchanged; independent of verifyTaskRetryCount.
		this.verifyTaskRetryInterval = verifyTaskRetryInterval;
	}

	/**
	 * リフレッシュ中の使用Blockサイズを[SVP]と連携して取得するか
	 *
	 * @return isGetLdevCooperatingSvp リフレッシュ中の使用Blockサイズを[SVP]と連携して取得するか
	 */
	public boolean isGetLdevCooperatingSvp() {
		// Returns false until set; JavaBeans property name is getLdevCooperatingSvp because of the
		// "is" prefix on the field.
		return isGetLdevCooperatingSvp;
	}

	/**
	 * リフレッシュ中に使用Blockサイズを[SVP]と連携して取得するかのsetter
	 * @param isGetLdevCooperatingSvp リフレッシュ中に使用Blockサイズを[SVP]と連携して取得するか
	 */
	public void setGetLdevCooperatingSvp(boolean isGetLdevCooperatingSvp) {
		// Does not touch the Plain or Cipher request counts; those are set separately.
		this.isGetLdevCooperatingSvp = isGetLdevCooperatingSvp;
	}

	/**
	 * 一度の問い合わせ時のGETLDEV依頼数(Plain)のgetter
	 *
	 * @return 一度の問い合わせ時のGETLDEV依頼数(Plain)
	 */
	public int getGetLdevCountCooperatingSvpPlainMode() {
		// The doubled "get" comes from the field name beginning with getLdev; the bean property is
		// getLdevCountCooperatingSvpPlainMode; 0 when unset.
		return getLdevCountCooperatingSvpPlainMode;
	}

	/**
	 * 一度の問い合わせ時のGETLDEV依頼数(Plain)のsetter
	 *
	 * @param getLdevCountCooperatingSvpPlainMode
	 *            一度の問い合わせ時のGETLDEV依頼数(Plain)
	 */
	public void setGetLdevCountCooperatingSvpPlainMode(int getLdevCountCooperatingSvpPlainMode) {
		// Stored as given; independent of the Cipher count.
		this.getLdevCountCooperatingSvpPlainMode = getLdevCountCooperatingSvpPlainMode;
	}

	/**
	 * 一度の問い合わせ時のGETLDEV依頼数(Cipher)のgetter
	 *
	 * @return 一度の問い合わせ時のGETLDEV依頼数(Cipher)
	 */
	public int getGetLdevCountCooperatingSvpCipherMode() {
		// Returns 0 when unset; same naming pattern as the Plain getter.
		return getLdevCountCooperatingSvpCipherMode;
	}

	/**
	 * 一度の問い合わせ時のGETLDEV依頼数(Cipher)のsetter
	 *
	 * @param getLdevCountCooperatingSvpCipherMode
	 *            一度の問い合わせ時のGETLDEV依頼数(Cipher)
	 */
	public void setGetLdevCountCooperatingSvpCipherMode(int getLdevCountCooperatingSvpCipherMode) {
		// Stored as given; no relation to the Plain count is enforced.
		this.getLdevCountCooperatingSvpCipherMode = getLdevCountCooperatingSvpCipherMode;
	}

	/**
	 * 強制的にGetLdevEnhance通信を行うかどうかのgetter
	 *
	 * @return 強制的にGetLdevEnhance通信を行うかどうか
	 */
	public boolean isForceUsedLdevTableEnhance() {
		// Returns false until set; this flag and isUsedLdevTableEnhance are separate fields with
		// no combined check here.
		return isForceUsedLdevTableEnhance;
	}

	/**
	 * 強制的にGetLdevEnhance通信を行うかどうかのsetter
	 *
	 * @param isForceUsedLdevTableEnhance
	 *            強制的にGetLdevEnhance通信を行うかどうか
	 */
	public void setForceUsedLdevTableEnhance(boolean isForceUsedLdevTableEnhance) {
		// Setting this leaves isUsedLdevTableEnhance unchanged.
		this.isForceUsedLdevTableEnhance = isForceUsedLdevTableEnhance;
	}

	/**
	 * GetLdevEnhance通信を行うVSPモデルを利用しているか。
	 *
	 * @return isUsedLdevTableEnhance
	 */
	public boolean isUsedLdevTableEnhance() {
		// Returns false until set; independent of the forced flag above.
		return isUsedLdevTableEnhance;
	}

	/**
	 * GetLdevEnhance通信を行うVSPモデルを利用しているか。
	 *
	 * @param isUsedLdevTableEnhance
	 *            GetLdevEnhance通信を行うVSPモデルを利用しているか。
	 */
	public void setUsedLdevTableEnhance(boolean isUsedLdevTableEnhance) {
		// Last call wins; nothing here derives this from the forced setting.
		this.isUsedLdevTableEnhance = isUsedLdevTableEnhance;
	}

	/**
	 * 1回のリフレッシュで対象とするLDEV情報の境界値のgetter <br>
	 *
	 * @return 1回のリフレッシュで対象とするLDEV情報
	 */
	public int getRefreshSalamTargetLdevCount() {
		// Returns 0 when unset; a plain int boundary count.
		return refreshSalamTargetLdevCount;
	}

	/**
	 * 1回のリフレッシュで対象とするLDEV情報の境界値のsetter<br>
	 *
	 * @param refreshSalamTargetLdevCount 1回のリフレッシュで対象とするLDEV情報
	 */
	public void setRefreshSalamTargetLdevCount(int refreshSalamTargetLdevCount) {
		// Stored as given, without a positive-value check.
		this.refreshSalamTargetLdevCount = refreshSalamTargetLdevCount;
	}

	/**
	 * 1回のリフレッシュで対象とするPort/HostGroup情報とPort/HostGroup HDSパス情報を対象とする
	 * Nicknameの境界値のgetter <br>
	 *
	 * @return 1回のリフレッシュで対象とするPort/HostGroup情報とPort/HostGroup
	 *         HDSパス情報を対象とするNickname
	 */
	public int getRefreshSalamTargetHostGroupCount() {
		// Returns 0 when unset; independent of the LDEV boundary count.
		return refreshSalamTargetHostGroupCount;
	}

	/**
	 * 1回のリフレッシュで対象とするPort/HostGroup情報とPort/HostGroup HDSパス情報を対象とする
	 * Nicknameの境界値のsetter <br>
	 *
	 * @param refreshSalamTargetHostGroupCount 1回のリフレッシュで対象とするPort/HostGroupを対象とする
	 */
	public void setRefreshSalamTargetHostGroupCount(int refreshSalamTargetHostGroupCount) {
		// Any int is accepted and replaces the previous value.
		this.refreshSalamTargetHostGroupCount = refreshSalamTargetHostGroupCount;
	}

	/**
	 * Salamander問い合わせのリトライ回数のgetter
	 *
	 * @return リトライ回数
	 */
	public int getRefreshSalamRetryCount() {
		// Returns 0 when unset, the same as an explicit zero retries.
		return refreshSalamRetryCount;
	}

	/**
	 * Salamander問い合わせのリトライ回数のsetter
	 *
	 * @param refreshSalamRetryCount
	 *            リトライ回数
	 */
	public void setRefreshSalamRetryCount(int refreshSalamRetryCount) {
		// Negative values are stored as given.
		this.refreshSalamRetryCount = refreshSalamRetryCount;
	}

	/**
	 * Salamander問い合わせのリトライインターバルのgetter
	 *
	 * @return リトライインターバル
	 */
	public long getRefreshSalamRetryInterval() {
		// A long whose unit this class does not state; 0 when unset.
		return refreshSalamRetryInterval;
	}

	/**
	 * Salamander問い合わせのリトライインターバルのsetter
	 *
	 * @param refreshSalamRetryInterval
	 *            リトライインターバル
	 */
	public void setRefreshSalamRetryInterval(long refreshSalamRetryInterval) {
		// Independent of refreshSalamRetryCount; both must be set separately.
		this.refreshSalamRetryInterval = refreshSalamRetryInterval;
	}

	/**
	 * 構成情報更新において、Salamanderアクセス再開時に動作する、アクセス制限モード OFFモードか制限モードのクラスを取得する
	 *
	 * @return refreshSalamLimitMode Salamanderアクセス制限モード情報
	 */
	public SalamanderLimitMode getRefreshSalamLimitMode() {
		// Returns the stored SalamanderLimitMode reference, or null when the setter was never
		// called, so readers before configuration must handle null.
		return refreshSalamLimitMode;
	}

	/**
	 * 構成情報更新において、Salamanderアクセス再開時に動作する、アクセス制限モード OFFモードか制限モードのクラスをセットする。
	 *
	 * @param refreshSalamLimitMode Salamanderアクセス制限モード情報
	 */
	public void setRefreshSalamLimitMode(SalamanderLimitMode refreshSalamLimitMode) {
		// Accepts null and keeps the reference as given.
		this.refreshSalamLimitMode = refreshSalamLimitMode;
	}

	/***
	 * refreshSalamLimitMode制限モード時、一度のLDEV情報を取得する水平分割単位を取得する。
	 *
	 * @return refreshSalamLimitModeGetLdevSplitCount refreshSalamLimitMode制限モード時、一度のLDEV情報を取得する水平分割単位。
	 */
	public int getRefreshSalamLimitModeGetLdevSplitCount() {
		// Returns 0 when unset; stored independently of whichever mode refreshSalamLimitMode
		// holds.
		return refreshSalamLimitModeGetLdevSplitCount;
	}

	/***
	 * refreshSalamLimitMode制限モード時、一度のLDEV情報を取得する水平分割単位をセットする。
	 *
	 * @param refreshSalamLimitModeGetLdevSplitCount
	 *            refreshSalamLimitMode制限モード時、一度のLDEV情報を取得する水平分割単位。
	 */
	public void setRefreshSalamLimitModeGetLdevSplitCount(int refreshSalamLimitModeGetLdevSplitCount) {
		// Stored even when no limit mode has been set; no cross-check is made.
		this.refreshSalamLimitModeGetLdevSplitCount = refreshSalamLimitModeGetLdevSplitCount;
	}

	/**
	 * Poolテーブルを利用して然プール情報の問い合わせを行う場合はtrueのgetter
	 *
	 * @return Poolテーブルを利用して然プール情報の問い合わせを行う場合はtrue
	 */
	public boolean isUsedPoolTable() {
		// Returns false until set.
		return isUsedPoolTable;
	}

	/**
	 * Poolテーブルを利用して然プール情報の問い合わせを行う場合はtrueのsetter
	 *
	 * @param isUsedPoolTable Poolテーブルを利用して然プール情報の問い合わせを行う場合はtrue
	 */
	public void setUsedPoolTable(boolean isUsedPoolTable) {
		// Does not affect any of the poolTableMonitor timing fields.
		this.isUsedPoolTable = isUsedPoolTable;
	}

	/**
	 * PoolTable情報のポーリング間隔（ms）のgetter
	 *
	 * @return PoolTable情報のポーリング間隔（ms）
	 */
	public long getPoolTableMonitorInterval() {
		// Milliseconds as a long; 0 when unset.
		return poolTableMonitorInterval;
	}

	/**
	 * PoolTable情報のポーリング間隔（ms）のsetter
	 *
	 * @param poolTableMonitorInterval PoolTable情報のポーリング間隔（ms）
	 */
	public void setPoolTableMonitorInterval(long poolTableMonitorInterval) {
		// No check for 0 or negative intervals.
		this.poolTableMonitorInterval = poolTableMonitorInterval;
	}

	/**
	 * PoolTable情報更新完了の最大待ち時間（ms）のgetter
	 *
	 * @return poolTableMonitorNotificationMaxWaitTime PoolTable情報更新完了の最大待ち時間（ms）
	 */
	public long getPoolTableMonitorNotificationMaxWaitTime() {
		// Milliseconds as a long; 0 when unset, and not compared with the processing wait time.
		return poolTableMonitorNotificationMaxWaitTime;
	}

	/**
	 * PoolTable情報更新完了の最大待ち時間（ms）の setter
	 *
	 * @param poolTableMonitorNotificationMaxWaitTime PoolTable情報更新完了の最大待ち時間（ms）
	 */
	public void setPoolTableMonitorNotificationMaxWaitTime(long poolTableMonitorNotificationMaxWaitTime) {
		// Stored as given.
		this.poolTableMonitorNotificationMaxWaitTime = poolTableMonitorNotificationMaxWaitTime;
	}

	/**
	 * PoolTable情報の処理完了の最大待ち時間（ms）のgetter
	 *
	 * @return poolTableMonitorProcessingMaxWaitTime PoolTable情報の処理完了の最大待ち時間（ms）
	 */
	public long getPoolTableMonitorProcessingMaxWaitTime() {
		// Milliseconds as a long; 0 when unset.
		return poolTableMonitorProcessingMaxWaitTime;
	}

	/**
	 * PoolTable情報の処理完了の最大待ち時間（ms）の setter
	 *
	 * @param poolTableMonitorProcessingMaxWaitTime PoolTable情報の処理完了の最大待ち時間（ms）
	 */
	public void setPoolTableMonitorProcessingMaxWaitTime(long poolTableMonitorProcessingMaxWaitTime) {
		// Independent of the notification wait time; neither bounds the other here.
		this.poolTableMonitorProcessingMaxWaitTime = poolTableMonitorProcessingMaxWaitTime;
	}

	/**
	 * リクエストが来なかった場合も、通知待ち・完了処理をどの程度継続するかのgetter
	 *
	 * @return リクエストが来なかった場合も、通知待ち・完了処理をどの程度継続するか
	 */
	public long getPoolTableMonitorProcessingContinueTime() {
		// A long in milliseconds per the field comment; 0 when unset.
		return poolTableMonitorProcessingContinueTime;
	}

	/**
	 * リクエストが来なかった場合も、通知待ち・完了処理をどの程度継続するかのsetter
	 *
	 * @param poolTableMonitorProcessingContinueTime リクエストが来なかった場合も、通知待ち・完了処理をどの程度継続するか
	 */
	public void setPoolTableMonitorProcessingContinueTime(long poolTableMonitorProcessingContinueTime) {
		// Stored without range checking.
		this.poolTableMonitorProcessingContinueTime = poolTableMonitorProcessingContinueTime;
	}

	/**
	 * リクエストがあった場合、監視インターバルが長くなるかどうかの設定のgetter
	 *
	 * @return リクエストがあった場合、監視インターバルが長くなるかどうかの設定
	 */
	public boolean isPoolTableMonitorLengthenInterval() {
		// Returns false until set.
		return poolTableMonitorLengthenInterval;
	}

	/**
	 * リクエストがあった場合、監視インターバルが長くなるかどうかの設定のsetter
	 *
	 * @param poolTableMonitorLengthenInterval リクエストがあった場合、監視インターバルが長くなるかどうかの設定
	 */
	public void setPoolTableMonitorLengthenInterval(boolean poolTableMonitorLengthenInterval) {
		// Last call wins; does not change poolTableMonitorInterval itself.
		this.poolTableMonitorLengthenInterval = poolTableMonitorLengthenInterval;
	}

	/**
	 * ストレージ毎にForceUsedParityGroupTableでParityGroupTableのみ利用するかどうか設定。
	 *
	 * @return ForceUsedParityGroupTable設定値
	 */
	public boolean isForceUsedParityGroupTable() {
		// Returns false until set; kept separately from isUsedParityGroupTable.
		return isForceUsedParityGroupTable;
	}

	/**
	 * ストレージ毎にForceUsedParityGroupTableでParityGroupTableのみ利用するかどうかをセットする。
	 *
	 * @param isForceUsedParityGroupTable ForceUsedParityGroupTable設定値
	 */
	public void setForceUsedParityGroupTable(boolean isForceUsedParityGroupTable) {
		// Setting this leaves isUsedParityGroupTable unchanged; any precedence between them lies
		// with callers.
		this.isForceUsedParityGroupTable = isForceUsedParityGroupTable;
	}

	/**
	 * インスタンスごとのParityGroupTable構成情報の使用に関する設定値を取得する。 true：ストレージ別設定を無視しParityGroupTable利用 false：ストレージ別設定値に従う
	 *
	 * @return isUsedParityGroupTable インスタンスごとのParityGroupTable構成情報の使用に関する設定値
	 */
	public boolean isUsedParityGroupTable() {
		// Returns false until set.
		return isUsedParityGroupTable;
	}

	/**
	 * インスタンスごとのParityGroupTable構成情報の使用に関する設定値をセットする。 true：ストレージ別設定を無視しParityGroupTable利用 false：ストレージ別設定値に従う
	 *
	 * @param isUsedParityGroupTable
	 *            インスタンスごとのParityGroupTable構成情報の使用に関する設定値
	 */
	public void setUsedParityGroupTable(boolean isUsedParityGroupTable) {
		// Independent of the forced flag; both may be true at once.
		this.isUsedParityGroupTable = isUsedParityGroupTable;
	}

	/**
	 * ForceUsedExternalParityGroupTableの設定値を取得する
	 *
	 * @return isForceUsedExternalParityGroupTable
	 */
	public boolean isForceUsedExternalParityGroupTable() {
		// Returns false until set; separate from isUsedExternalParityGroupTable.
		return isForceUsedExternalParityGroupTable;
	}

	/**
	 * ForceUsedExternalParityGroupTable設定値をセットする
	 *
	 * @param isForceUsedExternalParityGroupTable ForceUsedExternalParityGroupTable設定値
	 */
	public void setForceUsedExternalParityGroupTable(boolean isForceUsedExternalParityGroupTable) {
		// Leaves the non-forced external flag unchanged.
		this.isForceUsedExternalParityGroupTable = isForceUsedExternalParityGroupTable;
	}

	/**
	 * インスタンスごとのExternalParityGroupTable構成情報の使用に関する設定値を取得する。 true：ストレージ別設定を無視しExternalParityGroupTable利用
	 * false：ストレージ別設定値に従う
	 *
	 * @return isUsedExternalParityGroupTable インスタンスごとのExternalParityGroupTable構成情報の使用に関する設定値
	 */
	public boolean isUsedExternalParityGroupTable() {
		// Returns false until set.
		return isUsedExternalParityGroupTable;
	}

	/**
	 * インスタンスごとのExternalParityGroupTable構成情報の使用に関する設定値をセットする。 true：ストレージ別設定を無視しExternalParityGroupTable利用
	 * false：ストレージ別設定値に従う
	 *
	 * @param isUsedExternalParityGroupTable
	 *            インスタンスごとのExternalParityGroupTable構成情報の使用に関する設定値
	 */
	public void setUsedExternalParityGroupTable(boolean isUsedExternalParityGroupTable) {
		// Stored independently of the forced external flag.
		this.isUsedExternalParityGroupTable = isUsedExternalParityGroupTable;
	}

	/***
	 * HM850のポート・ホストグループ情報取得スレッド数を取得する。
	 *
	 * @return refreshHm850GettingResourceThreadCount HM850のポート・ホストグループ情報取得スレッド数
	 */
	public int getRefreshHm850GettingResourceThreadCount() {
		// Returns 0 when unset; the thread count has no lower bound here.
		return refreshHm850GettingResourceThreadCount;
	}

	/***
	 * HM850のポート・ホストグループ情報取得スレッド数をセットする。
	 *
	 * @param refreshHm850GettingResourceThreadCount
	 *            HM850のポート・ホストグループ情報取得スレッド数
	 */
	public void setRefreshHm850GettingResourceThreadCount(int refreshHm850GettingResourceThreadCount) {
		// Any int is accepted, including 0 or negative counts.
		this.refreshHm850GettingResourceThreadCount = refreshHm850GettingResourceThreadCount;
	}

	/**
	 * Web-SV操作可能を作成するかを決める権限チェックを行うかどうかを取得する。
	 *
	 * @return enabledCheckPermission Web-SV操作可能を作成するかを決める権限チェックを行うかどうかを取得する。
	 */
	public boolean isEnabledCheckPermission() {
		// Returns false until set, so the permission check reads as disabled on a fresh instance.
		return enabledCheckPermission;
	}

	/**
	 * Web-SV操作可能を作成するかを決める権限チェックを行うかどうかをセットする。
	 *
	 * @param enabledCheckPermission
	 *            Web-SV操作可能を作成するかを決める権限チェックを行うかどうか
	 */
	public void setEnabledCheckPermission(boolean enabledCheckPermission) {
		// Last call wins.
		this.enabledCheckPermission = enabledCheckPermission;
	}

	/**
	 * トランザクション処理に対するリトライ回数の getter
	 *
	 * @return max 最大リトライ回数
	 */
	public int getMaxRetryTimeTransaction() {
		// Returns 0 when unset; the parameter name max in the setter maps to this field.
		return maxRetryTimeTransaction;
	}

	/**
	 * トランザクション処理に対するリトライ回数の setter
	 *
	 * @param max 最大リトライ回数
	 */
	public void setMaxRetryTimeTransaction(int max) {
		// Negative values are stored as given.
		this.maxRetryTimeTransaction = max;
	}

	/**
	 * トランザクション処理に対するリトライ間隔の getter
	 *
	 * @return retryInterval リトライ間隔(ミリ秒)
	 */
	public long getRetryIntervalTransaction() {
		// Milliseconds as a long; 0 when unset.
		return retryIntervalTransaction;
	}

	/**
	 * トランザクション処理に対するリトライ間隔のsetter
	 *
	 * @param retryInterval
	 *            リトライ間隔(ミリ秒)
	 */
	public void setRetryIntervalTransaction(long retryInterval) {
		// Independent of maxRetryTimeTransaction; both must be set for a complete retry setting.
		this.retryIntervalTransaction = retryInterval;
	}
}
