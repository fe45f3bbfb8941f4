package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * RIPフレームワークHTTPクライアントのリクエストデータを保持するクラス。
 * <br>ヘッダ、クエリ・パラメータ、BODY文字列またはマルチパートFORMデータを保持する。
 *
 * @see RipHttpClient
 */
public class RipHttpRequest extends ModelBase {

  /** リクエストヘッダ。追加した順に送信する。同じ名前は後の値で置き換える。 */
  private Map<String, String> headers = new LinkedHashMap<String, String>();

  /** クエリ・パラメータ。追加した順にURIに付加する。 */
  private Map<String, String> queries = new LinkedHashMap<String, String>();

  /** リクエストBODY文字列。nullの場合はBODYを送信しない。 */
  private String body;

  /** マルチパートFORMデータ。設定した場合はBODY文字列より優先する。 */
  private MultipartFormdata multipartFormdata;

  /**
   * リクエストヘッダを追加する。
   *
   * @param name ヘッダ名
   * @param value ヘッダ値
   */
  public void addHeader(String name, String value) {
    // Re-putting an existing name replaces its value but keeps its first position in the
    // LinkedHashMap. Names are case-sensitive keys, so "Accept" and "accept" become two headers.
    this.headers.put(name, value);
  }

  /**
   * リクエストヘッダを取得する。
   *
   * @return リクエストヘッダのマップ（変更は当リクエストに反映される）
   */
  public Map<String, String> getHeaders() {
    return headers;
  }

  /**
   * クエリ・パラメータを追加する。
   *
   * @param name パラメータ名
   * @param value パラメータ値
   */
  public void addQuery(String name, String value) {
    // One name holds one value. A second addQuery with the same name replaces the first value and
    // keeps the original position.
    this.queries.put(name, value);
  }

  /**
   * クエリ・パラメータを取得する。
   *
   * @return クエリ・パラメータのマップ（変更は当リクエストに反映される）
   */
  public Map<String, String> getQueries() {
    return queries;
  }

  /**
   * リクエストBODY文字列を取得する。
   *
   * @return リクエストBODY文字列
   */
  public String getBody() {
    return body;
  }

  /**
   * リクエストBODY文字列を設定する。
   *
   * @param body リクエストBODY文字列
   */
  public void setBody(String body) {
    this.body = body;
  }

  /**
   * マルチパートFORMデータを取得する。
   *
   * @return マルチパートFORMデータ
   */
  public MultipartFormdata getMultipartFormdata() {
    return multipartFormdata;
  }

  /**
   * マルチパートFORMデータを設定する。
   *
   * @param multipartFormdata マルチパートFORMデータ
   */
  public void setMultipartFormdata(MultipartFormdata multipartFormdata) {
    // Setting multipart data does not clear the body string. Both may be held at once.
    this.multipartFormdata = multipartFormdata;
  }
}
