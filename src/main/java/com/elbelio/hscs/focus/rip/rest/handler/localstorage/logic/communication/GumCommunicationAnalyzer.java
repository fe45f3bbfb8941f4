/*
 * Gives ports for SVP-less storages. Its own endpoint always uses the default port. A cooperating
 * Platform REST port is found from the request only when the stored storage also uses SVP.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.communication;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

/**
 * SvpLessのアーキテクチャ向けのICommunicationAnalyzerの実装
 *
 */
public class GumCommunicationAnalyzer extends CommunicationAnalyzerBase implements ICommunicationAnalyzer {

  public GumCommunicationAnalyzer(StorageEntity storage)
  {
    super(storage);
  }

  /**
   * SvpLessのストレージへ接続するための既定のポートを返す
   *
   * @param requestBody
   * @return
   */
  @Override
  public Integer getPfRestPort(LocalStorageDevice requestBody)
  {
    // The request body is ignored, so any mappWebServerHttpsPort sent for this architecture has no
    // effect on this port.
    return getDefaultPort();
  }

  /**
   * SvpLessのストレージとPlatform Restが連携した場合に
   * Platform Rest側のRestEndpointへ接続するためのポートを返す
   *
   * @param requestBody
   * @return
   */
  @Override
  public Integer getCooperatingPfRestPort(LocalStorageDevice requestBody)
  {
    // Only an SVP-less storage that uses SVP resolves a cooperating port, preferring the request's
    // ports and falling back to 443. Every other SVP-less storage gets null.
    if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
      return getPfRestPortForRequest(requestBody);
    }

    return null;
  }
}
