package com.elbelio.hscs.focus.rip.fw.usr;

import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;

/**
 * ログ出力に利用する、ログ制御インターフェース。
 *
 */
public interface IUserLogger {
	/**
	 * ログ出力用のユーザIDを取得します。
	 *
	 * @return ログ出力用のユーザID。
	 */
	public long getLoggerUserId();

	/**
	 * ロガーを取得します。
	 *
	 * @return ロガー。
	 */
	public ICommonLogger getLogger();
}
