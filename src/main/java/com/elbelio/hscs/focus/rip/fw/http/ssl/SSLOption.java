/*
 * Plain settings holder read by RipSSLConfigBuilder. A new instance rejects self-signed
 * certificates, keeps hostname checking on and uses TLS_v1_2, and each value can be changed
 * through its setter.
 */
package com.elbelio.hscs.focus.rip.fw.http.ssl;

/**
 * SSL通信設定情報
 * 
 */
public class SSLOption {

  private boolean allowSelfSigned = false;
  private boolean ignoreHostName = false;

  /**
   * Starts as TLS_v1_2 and changes only through a non-null setAlgorithm argument.
   */
  private SSLContextAlgorithm algorithm = SSLContextAlgorithm.TLS_v1_2;

  /**
   * 自己署名証明書を許可するかどうかのパラメータ
   * 
   * @return allowSelfSigned
   */
  public boolean allowsSelfSigned() {
    return allowSelfSigned;
  }

  /**
   * setter.
   * 
   * @param allowSelfSigned
   *          許可するかどうか
   */
  public void setAllowSelfSigned(boolean allowSelfSigned) {
    this.allowSelfSigned = allowSelfSigned;
  }

  /**
   * ホスト名チェックを無視するかどうかのパラメータ
   * 
   * @return ignoreHostName
   */
  public boolean ignoresHostName() {
    return ignoreHostName;
  }

  /**
   * setter.
   * 
   * @param ignoreHostName
   *          無視するかどうか
   * 
   * */
  public void setIgnoreHostName(boolean ignoreHostName) {
    this.ignoreHostName = ignoreHostName;
  }

  /**
   * getter.
   * 
   * @return SSLアルゴリズムの設定
   */
  public SSLContextAlgorithm getAlgorithm() {
    return algorithm;
  }

  /**
   * setter.
   * 
   * @param algorithm
   *          SSLアルゴリズムの設定
   */
  public void setAlgorithm(SSLContextAlgorithm algorithm) {
    // nullの場合、セットしない
    if (algorithm != null) {
      // A null argument is ignored, so the previous value stays and getAlgorithm never returns
      // null.
      this.algorithm = algorithm;
    }
  }
}
