/*
 * Gives ports for SVP-architecture storages. The endpoint always uses the default 443, and the
 * cooperating Platform REST port is always null, whatever the request holds.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.communication;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

/**
 * SVPのアーキテクチャ向けのICommunicationAnalyzerの実装
 *
 */
public class SvpCommunicationAnalyzer extends CommunicationAnalyzerBase implements ICommunicationAnalyzer {

  public SvpCommunicationAnalyzer(StorageEntity storage)
  {
    super(storage);
  }

  /**
   * 接続ポートを返す。
   *
   * @param requestBody
   * @return
   */
  @Override
  public Integer getPfRestPort(LocalStorageDevice requestBody)
  {
    // The request body is not read, so any ports given in the body, top-level or nested, do not
    // change the result.
    return getDefaultPort();
  }

  /**
   * SVPとPlatform Restが連携した場合にPlatform Rest側のRestEndpointへ接続するための
   * ポートを返す
   *
   * @param requestBody
   * @return nullを返す
   */
  @Override
  public Integer getCooperatingPfRestPort(LocalStorageDevice requestBody)
  {
    return null;
  }
}
