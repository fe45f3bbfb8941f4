package com.elbelio.hscs.focus.rip.fw.logger;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;

/**
 * ロガーファクトリ. RIP用のロガーを生成する。
 * 
 */
public class RipLoggerFactory {

  /** RIP固有のロガーファクトリーメンバ */
  private static IRipLoggerFactory factory;

  /**
   * ロガーファクトリを設定し、coreのロガーファクトリも同じファクトリで初期化する.
   * 
   * @param loggerFactory
   *          LoggerFactory
   */
  public static void init(IRipLoggerFactory loggerFactory) {
    // The same factory also initialises the core factory, so both hand out loggers from one
    // source.
    factory = loggerFactory;
    CommonLoggerFactory.init(loggerFactory);
  }

  /**
   * logger生成.
   * 
   * @param authInfo
   *          認証情報.
   * @param sessionInfo
   *          セッション情報.
   * @return Loggerインスタンス
   */
  public static ICommonLogger getLogger(String authInfo, long sessionInfo) {
    // init must run first; before it the factory is null and this call throws
    // NullPointerException.
    return factory.generateLogger(authInfo, sessionInfo);
  }
}
