/*
 * Hostname verifier that accepts any hostname with any session, so the server's name is never
 * compared against the certificate.
 */
package com.elbelio.hscs.focus.rip.fw.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 接続元とサーバのホスト名を一致確認を行わないためのクラス.
 */
public class NoCheckHostnameVerifier implements HostnameVerifier {

  @Override
  public boolean verify(String hostname, SSLSession session) {
    return true;
  }

}
