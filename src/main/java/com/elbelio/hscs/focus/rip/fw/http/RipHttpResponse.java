package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * RIPフレームワークHTTPクライアントのレスポンスデータを保持するクラス。
 * <br>ステータスコード、ヘッダ、BODY文字列またはストリームデータのバイト配列を保持する。
 *
 * @see RipHttpClient
 */
public class RipHttpResponse extends ModelBase {

  /** HTTPステータスコード。 */
  private int statusCode;

  /** レスポンスヘッダ。同じ名前のヘッダは後の値で置き換える。 */
  private Map<String, String> headers = new LinkedHashMap<String, String>();

  /** レスポンスBODY文字列。BODYがない場合はnull。 */
  private String body;

  /** ストリームデータ（application/octet-stream）のバイト配列。 */
  private byte[] streamByteArray;

  /**
   * HTTPステータスコードを取得する。
   *
   * @return HTTPステータスコード
   */
  public int getStatusCode() {
    return statusCode;
  }

  /**
   * HTTPステータスコードを設定する。
   *
   * @param statusCode HTTPステータスコード
   */
  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  /**
   * レスポンスヘッダを追加する。
   *
   * @param name ヘッダ名
   * @param value ヘッダ値
   */
  public void addHeader(String name, String value) {
    // Keys are case-sensitive, so "Content-Type" and "content-type" are stored as separate
    // entries. A repeated name keeps only the last value.
    this.headers.put(name, value);
  }

  /**
   * レスポンスヘッダを取得する。
   *
   * @return レスポンスヘッダのマップ
   */
  public Map<String, String> getHeaders() {
    // This returns the live map, so changes through it show in this response.
    return headers;
  }

  /**
   * レスポンスBODY文字列を取得する。
   *
   * @return レスポンスBODY文字列
   */
  public String getBody() {
    return body;
  }

  /**
   * レスポンスBODY文字列を設定する。
   *
   * @param body レスポンスBODY文字列
   */
  public void setBody(String body) {
    this.body = body;
  }

  /**
   * ストリームデータのバイト配列を取得する。
   *
   * @return ストリームデータのバイト配列
   */
  public byte[] getStreamByteArray() {
    // This returns the stored array itself, so changes to its bytes show in this response.
    return streamByteArray;
  }

  /**
   * ストリームデータのバイト配列を設定する。
   *
   * @param streamByteArray ストリームデータのバイト配列
   */
  public void setStreamByteArray(byte[] streamByteArray) {
    this.streamByteArray = streamByteArray;
  }
}
