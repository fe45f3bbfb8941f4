package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.communication;

import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

/**
 * 設定対象のストレージに応じて通信に必要な情報を提供するインターフェース
 *
 */
public interface ICommunicationAnalyzer {

  /**
   * リクエストボディおよびアーキテクチャに応じたRestEndpointの接続用ポート番号を返す
   *
   * @param requestBody
   * @return
   */
  Integer getPfRestPort(LocalStorageDevice requestBody);

  /**
   * Platform Restと連携する場合のRestEndpointの接続用ポート情報を返す
   *
   * @param requestBody
   * @return
   */
  Integer getCooperatingPfRestPort(LocalStorageDevice requestBody);

}
