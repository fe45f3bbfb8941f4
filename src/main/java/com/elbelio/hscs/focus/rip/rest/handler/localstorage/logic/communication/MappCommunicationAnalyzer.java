/*
 * Gives ports for storages with MApp. The endpoint port comes from the request body and falls back
 * to 443, and no cooperating Platform REST port is ever given.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.communication;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

/**
 * MAppのアーキテクチャ向けのICommunicationAnalyzerの実装
 *
 */
public class MappCommunicationAnalyzer extends CommunicationAnalyzerBase implements ICommunicationAnalyzer {


  public MappCommunicationAnalyzer(StorageEntity storage)
  {
    super(storage);
  }

  /**
   * MAppを持つストレージへ接続するためのポートを返す
   *
   * @param requestBody
   * @return
   */
  @Override
  public Integer getPfRestPort(LocalStorageDevice requestBody)
  {
    // For example, a body with mappWebServerHttpsPort 8443 gives 8443, and a body with no port at
    // all gives 443.
    return getPfRestPortForRequest(requestBody);
  }

  /**
   * 常にnullを返す
   *
   * @param requestBody
   * @return
   */
  @Override
  public Integer getCooperatingPfRestPort(LocalStorageDevice requestBody)
  {
    return null;
  }
}
