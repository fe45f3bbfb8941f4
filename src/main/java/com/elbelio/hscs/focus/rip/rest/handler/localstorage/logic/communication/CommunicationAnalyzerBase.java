/*
 * Works out which port to use when connecting to a storage's REST endpoint, either a fixed default
 * or a port chosen from the request body. Subclasses call the protected helpers and can read the
 * storage given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.communication;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

/**
 * CommunicationAnalyzerの既定実装を提供する
 *
 */
public class CommunicationAnalyzerBase {

  /**
   * This is the storage the analyzer was built for. It is shared with subclasses, and
   * GumCommunicationAnalyzer passes it to ArchitectureAnalyzer checks.
   */
  protected StorageEntity storage;

  public CommunicationAnalyzerBase(StorageEntity storage)
  {
    this.storage = storage;
  }

  /**
   * RestEndpointに接続するための既定のポート番号を返す
   *
   * @return
   */
  protected Integer getDefaultPort()
  {
    return 443;
  }

  /**
   * リクエストボディの指定に応じた接続用ポートを返す
   * 指定がない場合は既定のポートを返す
   *
   * @param requestBody
   * @return
   */
  protected Integer getPfRestPortForRequest(LocalStorageDevice requestBody)
  {
    // mappWebServerHttpsPort の指定を優先する
    boolean hasLocalStorageMappPort = requestBody.getMappWebServerHttpsPort() != null;
    // The setting object is checked for null before its port is read, so a body without a
    // change-notification setting does not throw. The request body itself must not be null.
    boolean hasChangeNotificationMappPort = requestBody.getChangeNotificationSetting() != null
        && requestBody.getChangeNotificationSetting().getMappWebServerHttpsPort() != null;

    // For example, a top-level port of 8443 with a nested port of 9443 gives 8443. With only the
    // nested 9443, it gives 9443. With neither, it gives 443.
    if (hasLocalStorageMappPort) {
      return requestBody.getMappWebServerHttpsPort();
    }
    else if (hasChangeNotificationMappPort){
      return requestBody.getChangeNotificationSetting().getMappWebServerHttpsPort();
    }
    else {
      return getDefaultPort();
    }
  }

}
