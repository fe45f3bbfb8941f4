/*
 * Holds the database settings as a mutable bean: where the database files live, the database type
 * and connection details, millisecond timeouts and retry limits, cache and helper-thread sizing,
 * and the multi-stage settings. No setter checks its value, and a new instance holds null, false
 * or 0 until set. The copy constructor copies each field by plain assignment, so the copy shares
 * its File, String and MultiStageDatabaseEnv objects with the source.
 */
package com.elbelio.hscs.focus.rip.fw.db.ctrl;

import com.elbelio.hscs.focus.rip.fw.db.multistage.base.MultiStageDatabaseEnv;

import java.io.File;

/**
 * データベース環境情報クラス。
 */
public class DatabaseEnv {

	/** DBファイルを置くディレクトリ */
	private File dir;

	/** DB種別 (例: "sqlite") */
	private String dbType;

	/** 起動時にマイグレーションを強制するか否か */
	private boolean forceMigration;

	/** DB接続ユーザ */
	private String user;

	/** DB接続パスワード */
	private String password;

	/** DB接続オプション */
	private String options;

	/** ビジータイムアウト(ミリ秒) */
	private int busyTimeout;

	/** エラー時のリトライ最大時間(ミリ秒) */
	private int maxRetryTime;

	/** トランザクションエラー時のリトライ最大時間(ミリ秒) */
	private int maxRetryTimeTransaction;

	/** リトライ間隔(ミリ秒) */
	private int retryInterval;

	/** メモリ節約モードのキャッシュサイズ (SQLite の cache_size プラグマ値) */
	private int cacheSizeForMemorySaving;

	/** コネクションプールのヘルパースレッド数 */
	private int numHelperThreads;

	/** 多段階DBの環境情報 */
	private MultiStageDatabaseEnv multiStageDbEnv;

	/**
	 * コンストラクタ。
	 */
	public DatabaseEnv() {
	}

	/**
	 * コピーコンストラクタ。全項目を複写する (multiStageDbEnv は同じインスタンスを共有する)。
	 * @param env 複写元
	 */
	public DatabaseEnv(DatabaseEnv env) {
		// The source must not be null, because this first field access would throw a
		// NullPointerException.
		this.dir = env.dir;
		this.dbType = env.dbType;
		this.forceMigration = env.forceMigration;
		this.user = env.user;
		this.password = env.password;
		this.options = env.options;
		this.busyTimeout = env.busyTimeout;
		this.maxRetryTime = env.maxRetryTime;
		this.maxRetryTimeTransaction = env.maxRetryTimeTransaction;
		this.retryInterval = env.retryInterval;
		this.cacheSizeForMemorySaving = env.cacheSizeForMemorySaving;
		this.numHelperThreads = env.numHelperThreads;
		// Only the reference is copied, so changing the MultiStageDatabaseEnv through either copy
		// shows in both. A field added to this class must also be copied here, or copies keep its
		// default value.
		this.multiStageDbEnv = env.multiStageDbEnv;
	}

	public File getDir() {
		return dir;
	}

	public void setDir(File dir) {
		this.dir = dir;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	/**
	 * Returns false on a new instance until setForceMigration(true) is called.
	 */
	public boolean needsForceMigration() {
		return forceMigration;
	}

	public void setForceMigration(boolean forceMigration) {
		this.forceMigration = forceMigration;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public int getBusyTimeout() {
		return busyTimeout;
	}

	/**
	 * The value is stored as given with no range check. Zero and negative values reach whatever
	 * code reads them unchanged.
	 */
	public void setBusyTimeout(int busyTimeout) {
		this.busyTimeout = busyTimeout;
	}

	public int getMaxRetryTime() {
		return maxRetryTime;
	}

	public void setMaxRetryTime(int maxRetryTime) {
		this.maxRetryTime = maxRetryTime;
	}

	public int getMaxRetryTimeTransaction() {
		return maxRetryTimeTransaction;
	}

	public void setMaxRetryTimeTransaction(int maxRetryTimeTransaction) {
		this.maxRetryTimeTransaction = maxRetryTimeTransaction;
	}

	public int getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(int retryInterval) {
		this.retryInterval = retryInterval;
	}

	public int getCacheSizeForMemorySaving() {
		return cacheSizeForMemorySaving;
	}

	/**
	 * This is stored as given and is 0 on a new instance. The value is only kept here and is not
	 * applied by this class.
	 */
	public void setCacheSizeForMemorySaving(int cacheSizeForMemorySaving) {
		this.cacheSizeForMemorySaving = cacheSizeForMemorySaving;
	}

	public int getNumHelperThreads() {
		return numHelperThreads;
	}

	public void setNumHelperThreads(int numHelperThreads) {
		this.numHelperThreads = numHelperThreads;
	}

	public MultiStageDatabaseEnv getMultiStageDbEnv() {
		return multiStageDbEnv;
	}

	public void setMultiStageDbEnv(MultiStageDatabaseEnv multiStageDbEnv) {
		this.multiStageDbEnv = multiStageDbEnv;
	}
}
