/*
 * Singleton that forwards audit syslog records over HTTP. init must run first: it stores the send
 * settings and creates a bounded LogQueue. After that, addSyslogQueue turns each SyslogData into a
 * JSON string, enqueues it and calls flush. flush starts a LogSender thread only when none is
 * alive, and that thread drains the shared queue to the SVP host on port 9080, without SSL, at the
 * fixed message-queue path.
 */
package com.elbelio.hscs.focus.rip.top.servlet.AuditLog;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 *  ログ転送機能のマネージャクラス
 *
 * ログをメッセージキューに入れ、別のスレッドで送信する
 *
 */
public class LogForwardManager {

	/** インスタンス */
	private static LogForwardManager instance = new LogForwardManager();

	/** ログクラス */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(LogForwardManager.class);

	/** ログを保持するキュー */
	private LogQueue queue;

	/** ログ送信スレッド */
	private Thread th;

	/** SVPアドレス */
	private String host;

	/** 送信先URL */
	private String url = "/restapi/base-services/message-queue";

	/** 送信ポート */
	private int port = 9080;

	/** 送信リトライ回数 */
	private int retry;

	/** 送信リトライ間隔（ミリ秒） */
	private int retryWaitMs;

	/** 1回の送信あたりのメッセージの数 */
	private int messagePerSend;

	/** ログ転送機能を使用可能か. true：初期化済み false：未初期化 */
	private boolean initialized = false;

	/** SSL通信有効 */
	private boolean isSecure = false;

	private LogForwardManager() {
		// do nothing
	}

	/**
	 * インスタンス取得
	 *
	 * @return 本クラスのインスタンス
	 */
	public static LogForwardManager getInstance() {
		return instance;
	}

	/**
	 * 初期化
	 *
	 * @param queueSize     キューに保持できる最大メッセージ数
	 * @param retry         送信リトライ回数
	 * @param retryWaitMs   送信リトライ間隔（ミリ秒）
	 * @param messagePerSend 1回の送信あたりのメッセージの数
	 * @param svpIpAddress     SVPアドレス
	 */
	public void init(int queueSize, int retry, int retryWaitMs, int messagePerSend, String svpIpAddress) {
		// Calling init again replaces the queue, but a sender that is already running keeps the
		// LogQueue it was built with.
		this.retry = retry;
		this.retryWaitMs = retryWaitMs;
		this.messagePerSend = messagePerSend;
		host = svpIpAddress;

		queue = new LogQueue(queueSize);
		if (queue != null) {
			logger.debugFormat("initialized. (svpIpAddress={0})", svpIpAddress);
			initialized = true;
		} else {
			logger.debugFormat("initialization failed");
		}
	}

	/**
	 * 転送キューに追加する
	 *
	 * @param syslogData SyslogData
	 */
	public void addSyslogQueue(SyslogData syslogData) {

		// Before init there is no queue, so records are ignored without logging.
		if (!initialized) {
			return;
		}

		// SyslogDataをJsonに変換する
		if (syslogData == null) {
			logger.debugFormat("syslogData is null.");
			return;
		}
		try {
			// If the JSON conversion throws, nothing is queued and flush is skipped. A full queue
			// drops its oldest entry: with size 2 holding A and B, adding C leaves B and C.
			queue.enqueue(syslogData.toJsonString());
		} catch (JsonGenerationException e) {
			logger.debugFormat("convert failed.(JsonGenerationException)");
			return;
		} catch (JsonMappingException e) {
			logger.debugFormat("convert failed.(JsonMappingException)");
			return;
		} catch (IOException e) {
			logger.debugFormat("convert failed.(IOException)");
			return;
		}

		// If a sender is already running, the new message is still sent, because that sender's
		// loop re-reads the queue size before it stops.
		flush();
	}

	/**
	 * 転送スレッドが停止中なら起動し、キューが空になるまで送信を継続する
	 */
	public synchronized void flush() {

		if (!initialized) {
			return;
		}

		// 送信中
		if ((th != null) && (th.isAlive())) {
			logger.debugFormat("Sender thread already exist");
			return;
		}

		th = new Thread(new LogSender(queue, host, port, isSecure, url, retry, retryWaitMs, messagePerSend));
		th.start();
		logger.debugFormat("New sender thread started");
	}
}
