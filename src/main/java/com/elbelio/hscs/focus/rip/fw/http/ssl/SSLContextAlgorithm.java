/*
 * Names the TLS version as a standard protocol name string of the kind SSLContext.getInstance
 * accepts.
 */
package com.elbelio.hscs.focus.rip.fw.http.ssl;

/**
 * SSLアルゴリズムの定義.
 *
 */
public enum SSLContextAlgorithm {

  /** TLS 1.2 */
  TLS_v1_2("TLSv1.2");

  /** アルゴリズム名 */
  private final String algorithmName;

  SSLContextAlgorithm(String algorithmName) {
    this.algorithmName = algorithmName;
  }

  /**
   * getter.
   *
   * @return アルゴリズム名
   */
  public String getAlgorithmName() {
    return algorithmName;
  }
}
