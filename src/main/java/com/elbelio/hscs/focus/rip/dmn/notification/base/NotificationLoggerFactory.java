package com.elbelio.hscs.focus.rip.dmn.notification.base;

/**
 * 通報共通のログロガーファクトリです。 <br>
 * 
 * <p>
 * {@link ICnLoggerFactory} のメイン実装となります。
 */
public class NotificationLoggerFactory implements ICnLoggerFactory {

	/** ログファイル名 */
	private String logFileName;

	/**
	 * コンストラクタです。
	 *
	 * @param logFileName
	 *            ロガー開設時に指定するログファイル名
	 */
	public NotificationLoggerFactory(final String logFileName) {
		// The file name is fixed here and passed unchanged to every logger this factory generates.
		this.logFileName = logFileName;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @param clazz
	 *            {@code ICnLogger} 生成時のクラス
	 * @return 生成したロガーのインスタンス
	 */
	public ICnLogger generateLogger(final Class<?> clazz) {
		// A new NotificationLogger is built on each call; every instance uses the file name given
		// to this factory.
		return new NotificationLogger(logFileName, clazz);
	}
}
