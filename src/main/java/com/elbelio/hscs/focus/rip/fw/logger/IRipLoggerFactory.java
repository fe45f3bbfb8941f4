package com.elbelio.hscs.focus.rip.fw.logger;

import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLoggerFactory;

/**
 * RIP用LoggerFactory Interface.
 * 
 */
public interface IRipLoggerFactory extends ICommonLoggerFactory {

  /** メッセージ内のデリミタ指定文字列 */
  public String MES_DELIMITER = "#delimiter#";

  /**
   * logger生成.
   * 
   * @param authInfo
   *          認証情報.
   * @param sessionInfo
   *          セッション情報.
   * @return Logger
   */
  public ICommonLogger generateLogger(String authInfo, long sessionInfo);
}
