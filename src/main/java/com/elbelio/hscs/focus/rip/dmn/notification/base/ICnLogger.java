package com.elbelio.hscs.focus.rip.dmn.notification.base;

import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;

/**
 * 通報共通のログ出力ロガーインターフェースです。
 *
 * @see ICommonLogger
 */
public interface ICnLogger extends ICommonLogger {
}
