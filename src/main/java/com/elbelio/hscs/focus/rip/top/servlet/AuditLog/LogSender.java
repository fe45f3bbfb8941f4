/*
 * Runnable that empties a LogQueue in batches, posting each batch as one HTTP request and retrying
 * it a set number of times, then ends once the queue reads empty. run opens one RipHttpClient for
 * the whole pass and closes it on exit. send builds each request and reports success only for
 * status 204.
 */
package com.elbelio.hscs.focus.rip.top.servlet.AuditLog;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpRequestDataSetupException;
import com.elbelio.hscs.focus.rip.fw.http.HttpResponseAnalysisException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;

/**
 * ログ送信クラス
 *
 * キューに保存されているメッセージを送信する
 *
 */
public class LogSender implements Runnable {

	/** ログクラス */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(LogSender.class);

	/** 送信リトライ回数 */
	private int RETRY_COUNT;

	/** 送信リトライ間隔（ミリ秒） */
	private int RETRY_WAIT_MS;

	/** 1回の送信あたりのメッセージの数 */
	private int MAX_MESSAGES_PER_SEND;

	/** Log Queue for internal BUFFER */
	private LogQueue logQueue;

	/** Host information */
	private String host;

	/** Server port */
	private int port;

	/** 通信にSSLを使用するか */
	private boolean isSecure;

	/** Server url */
	private String url;

	/** SSLオプション（RipHttpClientのユーザコンストラクタで使用する） */
	private SSLOption sslOptiopn;

	/** HTTPヘッダフィールドName「Content-Type」 */
	public static final String CONTENT_TYPE = "Content-Type";

	/** HTTPヘッダフィールドValue「application/json」 */
	public static final String APPLICATION_JSON = "application/json";

	/**
	 * コンストラクタ
	 *
	 * @param queue         送信対象が格納されたキュー
	 * @param host         接続先ホストのIPアドレスまたはホスト名
	 * @param port          接続先のポート番号
	 * @param isSecure      SSL通信有効化判定
	 * @param url           リクエスト先のURL
	 * @param retry         送信リトライ回数
	 * @param retryWaitMs   送信リトライ間隔（ミリ秒）
	 * @param messagePerSend 1回の送信あたりのメッセージの数
	 */
	public LogSender(LogQueue queue, String host, int port, boolean isSecure, String url, int retry, int retryWaitMs,
			int messagePerSend) {
		logQueue = queue;
		this.host = host;
		this.port = port;
		this.isSecure = isSecure;
		this.url = url;
		RETRY_COUNT = retry;
		RETRY_WAIT_MS = retryWaitMs;
		MAX_MESSAGES_PER_SEND = messagePerSend;
		// The client is given SSL options that reject self-signed certificates and keep host-name
		// checking on.
		sslOptiopn = new SSLOption();
		sslOptiopn.setAllowSelfSigned(false);
		sslOptiopn.setIgnoreHostName(false);
	}

	/**
	 * ログ送信スレッドのメイン関数 送信先にログを送信する
	 */
	@SuppressWarnings("all")
	@Override
	public void run() {

		String[] sendBuffer = null;

		// If the client cannot be created, nothing is sent and the queued messages stay in the
		// queue for a later flush.
		try (RipHttpClient httpClient = new RipHttpClient(host, port, isSecure, sslOptiopn)) {
			while (logQueue.size() > 0) {
				// dequeue caps the count at the queue size: 25 queued with a limit of 10 yields
				// batches of 10, 10 and 5. Messages leave the queue here, so a batch that fails
				// every attempt is not put back.
				sendBuffer = logQueue.dequeue(MAX_MESSAGES_PER_SEND);

				int count = 0;
				boolean succeeded = false;
				// count is compared before it is incremented, so a retry value of 3 allows
				// attempts at counts 0, 1 and 2, three sends at most. With a value of 0 no send is
				// made and the batch is logged as failed.
				while (!succeeded && ((count++) < RETRY_COUNT)) {
					succeeded = send(httpClient, sendBuffer);
					try {
						// The pause follows every attempt, successful or not, so consecutive
						// batches are also spaced by RETRY_WAIT_MS.
						Thread.sleep(RETRY_WAIT_MS);
					} catch (InterruptedException e) {
						// 割り込みは無視して送信を続ける
					}
				}

				if (succeeded) {
					logger.debugFormat("{0} messages send succeed", sendBuffer.length);
				} else {
					logger.debugFormat("send failed");
				}
			}
		} catch (HttpInitializationException e) {
			logger.debugFormat("Create new http client falied");
		}
	}

	/**
	 * ログをサーバに向け送信する
	 *
	 * @param httpClient HTTPクライアント
	 * @param messages   送信対象のメッセージ
	 * @return true：成功 false：失敗
	 */
	private boolean send(RipHttpClient httpClient, String[] messages) {
		// Each message is followed by CRLF, so messages m1 and m2 give the body m1\r\nm2\r\n.
		StringBuilder payloadStringBuilder = new StringBuilder();
		for (String message : messages) {
			payloadStringBuilder.append(message).append("\r\n");
		}

		RipHttpRequest httpRequest = new RipHttpRequest();
		httpRequest.addHeader(CONTENT_TYPE, APPLICATION_JSON);
		httpRequest.addHeader("host", "localhost");
		httpRequest.setBody(payloadStringBuilder.toString());

		RipHttpResponse httpResponse = null;
		try {
			httpResponse = httpClient.post(url, httpRequest);
		} catch (HttpRequestDataSetupException
				| HttpCommunicationException
				| HttpResponseAnalysisException e) {
			// Any setup, transport or response-parsing error counts as a failed attempt and lets
			// run retry.
			logger.debugFormat("Failed to send request");
			return false;
		}

		int returnCode = httpResponse.getStatusCode();
		logger.debugFormat("sender retern code:{0}", returnCode);

		// Only 204 counts as success; a 200 response makes run try again.
		return 204 == returnCode;
	}
}
