package com.elbelio.hscs.focus.rip.dmn.notification.mq;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * 同報用 MQ 情報を保持するラップクラスです。<br>
 *
 */
public class MqEnv{

	/** 通報ポート */
	private int notificationPort;
	/** エクスチェンジ名 */
	private String mqExchange;
	/** バーチャルホスト */
	private String vhost;
	/** MQ 最大容量（KB） */
	private long maxMQSizeInKB;

	/** AMQP(ライブラリ) サブスクライブ時 TCP 接続タイムアウト値（ms） */
	private int subTCPConnectionTimeout;
	/** AMQP(ライブラリ) サブスクライブ時 TCP 自動復旧インターバル（ms） */
	private long subNetworkRetryInterval;

	/** AMQP(ライブラリ) パブリッシュ時 TCP 接続タイムアウト値（ms） */
	private int pubTCPConnectionTimeout;
	/** AMQP(ライブラリ) パブリッシュ時 TCP 自動復旧インターバル（ms） */
	private long pubNetworkRetryInterval;

	/** 最大間引き時間（ms） */
	private long maxThinningTime;

	/** CCL(ライブラリ) 送信要求到来時再送可否 */
	private boolean cclSendEnable;
	/** CCL(ライブラリ) 送信失敗時再送回数 */
	private int cclRetryCount;
	/** CCL(ライブラリ) 送信失敗時再送インターバル（ms） */
	private int cclRetryInterval;
	/** CCL(ライブラリ) メッセージ一括送信時に1回に送信可能なメッセージ数 */
	private int cclMessagePerSend;
	/** CCL(ライブラリ) ブロードキャストスレッド待ち行列サイズ */
	private int cclQueueSize;

	/**
	 * 通報ポートを取得します。 <br>
	 * 
	 * @return 通報ポート
	 */
	public int getNotificationPort() {
		// Holds zero until set; the class performs no range check on any of its values.
		return notificationPort;
	}

	/**
	 * 通報ポートを設定します。
	 *
	 * @param notificationPort
	 *            通報ポート
	 */
	public void setNotificationPort(int notificationPort) {
		this.notificationPort = notificationPort;
	}

	/**
	 * エクスチェンジ名を取得します。
	 *
	 * @return エクスチェンジ名
	 */
	public String getMqExchange() {
		return mqExchange;
	}

	/**
	 * エクスチェンジ名を設定します。
	 *
	 * @param mQexchange
	 *            エクスチェンジ名
	 */
	public void setMqExchange(String mQexchange) {
		this.mqExchange = mQexchange;
	}

	/**
	 * バーチャルホストを取得します。
	 *
	 * @return バーチャルホスト
	 */
	public String getVhost() {
		return vhost;
	}

	/**
	 * バーチャルホストを設定します。
	 *
	 * @param vhost
	 *            バーチャルホスト
	 */
	public void setVhost(String vhost) {
		this.vhost = vhost;
	}

	/**
	 * MQ 最大容量（KB）を取得します。
	 *
	 * @return MQ 最大容量（KB）
	 */
	public long getMaxMQSizeInKB() {
		return maxMQSizeInKB;
	}

	/**
	 * MQ 最大容量（KB）を設定します。
	 *
	 * @param maxMQSizeInKB
	 *            MQ 最大容量（KB）
	 */
	public void setMaxMQSizeInKB(long maxMQSizeInKB) {
		// Value is in kilobytes, e.g. 1024 means 1 MB; it is stored as given with no unit
		// conversion.
		this.maxMQSizeInKB = maxMQSizeInKB;
	}

	/**
	 * AMQP(ライブラリ) サブスクライブ時 TCP 接続タイムアウト値（ms）を取得します。
	 *
	 * @return AMQP(ライブラリ) サブスクライブ時 TCP 接続タイムアウト値（ms）
	 */
	public int getSubTCPConnectionTimeout() {
		return subTCPConnectionTimeout;
	}

	/**
	 * AMQP(ライブラリ) サブスクライブ時 TCP 接続タイムアウト値（ms）を設定します。
	 *
	 * @param subTCPConnectionTimeout
	 *            AMQP(ライブラリ) サブスクライブ時 TCP 接続タイムアウト値（ms）
	 */
	public void setSubTCPConnectionTimeout(int subTCPConnectionTimeout) {
		// Milliseconds; stored as int, unlike the retry intervals, which are long.
		this.subTCPConnectionTimeout = subTCPConnectionTimeout;
	}

	/**
	 * AMQP(ライブラリ) サブスクライブ時 TCP 自動復旧インターバル（ms）を取得します。
	 *
	 * @return AMQP(ライブラリ) サブスクライブ時 TCP 自動復旧インターバル（ms）
	 */
	public long getSubNetworkRetryInterval() {
		return subNetworkRetryInterval;
	}

	/**
	 * AMQP(ライブラリ) サブスクライブ時 TCP 自動復旧インターバル（ms）を設定します。
	 *
	 * @param subNetworkRetryInterval
	 *            AMQP(ライブラリ) サブスクライブ時 TCP 自動復旧インターバル（ms）
	 */
	public void setSubNetworkRetryInterval(long subNetworkRetryInterval) {
		// Milliseconds between automatic recovery attempts after a TCP loss while subscribing.
		this.subNetworkRetryInterval = subNetworkRetryInterval;
	}

	/**
	 * AMQP(ライブラリ) パブリッシュ時 TCP 接続タイムアウト値（ms）を取得します。
	 *
	 * @return AMQP(ライブラリ) パブリッシュ時 TCP 接続タイムアウト値（ms）
	 */
	public int getPubTCPConnectionTimeout() {
		return pubTCPConnectionTimeout;
	}

	/**
	 * AMQP(ライブラリ) パブリッシュ時 TCP 接続タイムアウト値（ms）を設定します。
	 *
	 * @param pubTCPConnectionTimeout
	 *            AMQP(ライブラリ) パブリッシュ時 TCP 接続タイムアウト値（ms）
	 */
	public void setPubTCPConnectionTimeout(int pubTCPConnectionTimeout) {
		this.pubTCPConnectionTimeout = pubTCPConnectionTimeout;
	}

	/**
	 * AMQP(ライブラリ) パブリッシュ時 TCP 自動復旧インターバル（ms）を取得します。
	 *
	 * @return AMQP(ライブラリ) パブリッシュ時 TCP 自動復旧インターバル（ms）
	 */
	public long getPubNetworkRetryInterval() {
		return pubNetworkRetryInterval;
	}

	/**
	 * AMQP(ライブラリ) パブリッシュ時 TCP 自動復旧インターバル（ms）を設定します。
	 *
	 * @param pubNetworkRetryInterval
	 *            AMQP(ライブラリ) パブリッシュ時 TCP 自動復旧インターバル（ms）
	 */
	public void setPubNetworkRetryInterval(long pubNetworkRetryInterval) {
		// Milliseconds between automatic recovery attempts after a TCP loss while publishing.
		this.pubNetworkRetryInterval = pubNetworkRetryInterval;
	}

	/**
	 * 最大間引き時間（ms）を取得します。
	 *
	 * @return 最大間引き時間（ms）
	 */
	public long getMaxThinningTime() {
		return maxThinningTime;
	}

	/**
	 * 最大間引き時間（ms）を設定します。
	 *
	 * @param maxThinningTime
	 *            最大間引き時間（ms）
	 */
	public void setMaxThinningTime(long maxThinningTime) {
		// Milliseconds; the upper bound on how long messages are thinned.
		this.maxThinningTime = maxThinningTime;
	}

	/**
	 * 本インスタンスの属性情報を、Beanの仕様に準じて文字列に変換した結果を返します。
	 *
	 * @return 本インスタンスの属性情報を文字列にした結果
	 */
	public String toString() {
		// Output depends on StringUtil's bean-style conversion, so adding or renaming a getter
		// changes what this string contains.
		return StringUtil.toString(this);
	}

	/**
	 * CCL ライブラリ利用による送信可否を取得します。
	 *
	 * @return CCL ライブラリ利用による送信可否
	 */
	public boolean isCclSendEnable() {
		return cclSendEnable;
	}

	/**
	 * CCL ライブラリ利用による送信可否をセットします。
	 *
	 * @param cclSendEnable
	 *            CCL ライブラリ利用による送信可否
	 */
	public void setCclSendEnable(boolean cclSendEnable) {
		// Defaults to false until set, so the CCL send path is off for a fresh instance.
		this.cclSendEnable = cclSendEnable;
	}

	/**
	 * CCL ライブラリによる再送信リトライ数を取得します。
	 *
	 * @return CCL ライブラリによる再送信リトライ数
	 */
	public int getCclRetryCount() {
		return cclRetryCount;
	}

	/**
	 * CCL ライブラリによる再送信リトライ数をセットします。
	 *
	 * @param cclRetryCount
	 *            CCL ライブラリによる再送信リトライ数
	 */
	public void setCclRetryCount(int cclRetryCount) {
		// Defaults to zero until set, meaning no retry count is configured for a fresh instance.
		this.cclRetryCount = cclRetryCount;
	}

	/**
	 * CCL ライブラリによる再送信間隔時間（ms）を取得します。
	 *
	 * @return CCL ライブラリによる再送信間隔時間（ms）
	 */
	public int getCclRetryInterval() {
		return cclRetryInterval;
	}

	/**
	 * CCL ライブラリによる再送信間隔時間（ms）をセットします。
	 *
	 * @param cclRetryInterval
	 *            CCL ライブラリによる再送信間隔時間（ms）
	 */
	public void setCclRetryInterval(int cclRetryInterval) {
		// Milliseconds between CCL resend attempts; stored as int.
		this.cclRetryInterval = cclRetryInterval;
	}

	/**
	 * CCL メッセージ一括送信時に1回に送信可能なメッセージ数を取得します。
	 *
	 * @return CCL メッセージ一括送信時に1回に送信可能なメッセージ数
	 */
	public int getCclMessagePerSend() {
		return cclMessagePerSend;
	}

	/**
	 * CCL メッセージ一括送信時に1回に送信可能なメッセージ数をセットします。
	 *
	 * @param cclMessagePerSend
	 *            CCL メッセージ一括送信時に1回に送信可能なメッセージ数
	 */
	public void setCclMessagePerSend(int cclMessagePerSend) {
		// Upper bound on the messages one batch send may carry.
		this.cclMessagePerSend = cclMessagePerSend;
	}

	/**
	 * CCL ライブラリによる同時メッセージ送信時のキューイングサイズを取得します。
	 *
	 * @return CCL ライブラリによる同時メッセージ送信時のキューイングサイズ
	 */
	public int getCclQueueSize() {
		return cclQueueSize;
	}

	/**
	 * CCL ライブラリによる同時メッセージ送信時のキューイングサイズをセットします。
	 *
	 * @param cclQueueSize
	 *            CCL ライブラリによる同時メッセージ送信時のキューイングサイズ
	 */
	public void setCclQueueSize(int cclQueueSize) {
		// Size of the CCL broadcast thread wait queue.
		this.cclQueueSize = cclQueueSize;
	}
}
