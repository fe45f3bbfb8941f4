/*
 * Picks the communication analyzer for a storage by asking ArchitectureAnalyzer about its
 * architecture, checking SVP-less first, then MApp, and falling back to SVP.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.communication;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;

/**
 * ICommunicationAnalyzer を返すファクトリクラス
 *
 */
public class CommunicationAnalyzerFactory  {

  /**
   * ICommunicationAnalyzer の実装のインスタンスを生成する
   *
   * @param storage 設定対象のストレージ情報
   * @return
   */
  public static ICommunicationAnalyzer createInstance(StorageEntity storage)
  {
    // The order matters here. A storage that allows SVP-less and also has MApp gets the Gum
    // analyzer, because this check comes first.
    if (ArchitectureAnalyzer.getInstance().allowsSvpLess(storage)) {
      return new GumCommunicationAnalyzer(storage);
    }

    if (ArchitectureAnalyzer.getInstance().hasMApp(storage)) {
      return new MappCommunicationAnalyzer(storage);
    }
    else {
      return new SvpCommunicationAnalyzer(storage);
    }
  }
}
