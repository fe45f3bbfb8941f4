package com.elbelio.hscs.focus.rip.fw.listener;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * アプリは、本IFを実装して、イベント処理実装する.
 * 
 * @param <T>
 *          {@link EventContent}
 */
public interface IEventListener<T extends EventContent> {

  /**
   * Event処理.
   * 
   * @param eventContent
   *          イベント情報
   * @throws RipException
   *           イベント処理に失敗する場合
   */
  void perform(T eventContent) throws RipException;

}
