package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * HTTPレスポンス解析例外。
 * <br>
 */
public class HttpResponseAnalysisException extends RipHttpException {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * コンストラクタ。
   * 例外発生時のHTTPレスポンスステータスコードを引数に取ります。
   * <br>メッセージはデフォルト値になります。
   *
   * @param statusCode 例外発生時のHTTPレスポンスステータスコード。
   */
  public HttpResponseAnalysisException(int statusCode) {
    // The status code is passed to the parent even without a cause, so callers can still see which
    // response could not be analysed.
    this(RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE(), statusCode);
  }

  /**
   * コンストラクタ。
   * <br>インスタンスを生成します。
   *
   * @param msg 例外が発生したことを表すログメッセージ。
   * @param statusCode 例外発生時のHTTPレスポンスステータスコード。
   */
  public HttpResponseAnalysisException(LogMsg msg, int statusCode) {
    super(msg, statusCode);
  }

  /**
   * コンストラクタ。
   * 例外発生時のHTTPレスポンスステータスコードを引数に取ります。
   * <br>メッセージはデフォルト値になります。
   *
   * @param cause 他の例外クラスをラップする場合に指定します。
   * @param statusCode 例外発生時のHTTPレスポンスステータスコード。
   */
  public HttpResponseAnalysisException(Throwable cause, int statusCode) {
    // A body read failure does not carry the response status, so the status code is passed in
    // separately with the default message.
    this(RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE(), cause, statusCode);
  }

  /**
   * コンストラクタ。
   * 例外発生時のHTTPレスポンスステータスコードを引数に取ります。
   * <br>インスタンスを生成します。
   *
   * @param msg 例外が発生したことを表すログメッセージ。
   * @param cause 他の例外クラスをラップする場合に指定します。
   * @param statusCode 例外発生時のHTTPレスポンスステータスコード。
   */
  public HttpResponseAnalysisException(LogMsg msg, Throwable cause, int statusCode) {
    super(msg, cause, statusCode);
  }
}
