/*
 * Turns an optional SSLOption into the two TLS pieces an HTTP client needs: a hostname verifier
 * and an SSLContext. Both are fixed once in the constructor and then only read through the
 * getters. A null option is handled like the most permissive setting, giving both the accept-all
 * verifier and a context that trusts any certificate chain. With an option present, its
 * ignore-host-name flag decides whether a verifier exists at all. Its self-signed flag chooses
 * between the trust-all context and the JVM default context.
 */
package com.elbelio.hscs.focus.rip.fw.http.ssl;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.TrustAllStrategy;
import org.apache.http.ssl.SSLContextBuilder;

/**
 * SSL設定クラス.
 * 
 */
public class RipSSLConfigBuilder {

  /**
   * May be null; only createSSLContext reads it again after construction, to pick the algorithm
   * name.
   */
  private SSLOption sslOption;

  private NoCheckHostnameVerifier noCheckHostnameVerifier = null;
  private SSLContext sslContext = null;

  /**
   * コンストラクタ.
   * 
   * @param sslOption
   *          SSLOption
   */
  public RipSSLConfigBuilder(SSLOption sslOption) {
    this.sslOption = sslOption;

    if (sslOption == null || sslOption.ignoresHostName()) {
      noCheckHostnameVerifier = new NoCheckHostnameVerifier();
    }

    try {
      // SSL設定がない場合、または自己署名証明書を許可する場合、カスタムなSSLContextを生成する（証明書の独自信頼リポジトリ設定しない）
      if (sslOption == null || sslOption.allowsSelfSigned()) {
        createSSLContext();

      } else {
        // デフォルトのSSLContextを生成する（証明書の所定のルートCAに基づく信頼リポジトリ設定）
        createDefaultSSLContext();
      }

    } catch (KeyManagementException e) {
      // Each checked exception from context creation is thrown as whatever Assert.fail returns, so
      // the constructor declares no checked exceptions.
      throw Assert.fail(e);

    } catch (KeyStoreException e) {
      throw Assert.fail(e);

    } catch (NoSuchAlgorithmException e) {
      throw Assert.fail(e);
    }
  }

  /**
   * getter.
   * 
   * @return NoCheckHostnameVerifier
   */
  public NoCheckHostnameVerifier getNoCheckHostnameVerifier() {
    // Null when a non-null option with ignoreHostName false was passed to the constructor.
    return noCheckHostnameVerifier;
  }

  /**
   * getter.
   * 
   * @return SSLContext
   */
  public SSLContext getSslContext() {
    return sslContext;
  }

  // カスタムなSSLContextの生成
  private void createSSLContext() throws KeyManagementException, NoSuchAlgorithmException,
      KeyStoreException {

    // No trust store is loaded and the strategy accepts every chain. The trust manager factory
    // algorithm is the option's algorithm name, or TLS_v1_2 when the option is null.
    // getAlgorithm() cannot return null here because SSLOption never stores null.
    SSLContextBuilder sslContextBuilder = SSLContextBuilder.create();

    // 証明書リポジトリの設定：信頼リポジトリ設定なし、かつ、すべて信任する
    sslContextBuilder.loadTrustMaterial(null, new TrustAllStrategy());

    // SSLアルゴリズムの設定
    if (sslOption != null) {
      // 設定値
      sslContextBuilder.setTrustManagerFactoryAlgorithm(sslOption.getAlgorithm().getAlgorithmName());
    } else {
      // デフォルト値
      sslContextBuilder.setTrustManagerFactoryAlgorithm(SSLContextAlgorithm.TLS_v1_2
          .getAlgorithmName());
    }

    sslContext = sslContextBuilder.build();
  }

  // デフォルトのSSLContextの生成
  private void createDefaultSSLContext() throws NoSuchAlgorithmException {

    // デフォルト信頼リポジトリの取得：ルートCAに基づく
    sslContext = SSLContext.getDefault();
  }
}
