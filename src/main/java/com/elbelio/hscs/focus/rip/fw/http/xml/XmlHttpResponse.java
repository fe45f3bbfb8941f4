package com.elbelio.hscs.focus.rip.fw.http.xml;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;

/**
 * XML形式レスポンス情報.
 * 
 * @param <T>
 *          XML形式のマッピングクラスの型
 */
public class XmlHttpResponse<T extends ModelBase> extends RipHttpResponse {

  /**
   * Set by the client only for status 200; otherwise it is left unset.
   */
  private T modeledBody;

  /**
   * getter.
   * 
   * @return T インスタンス
   */
  public T getModeledBody() {
    return modeledBody;
  }

  /**
   * setter.
   * 
   * @param modeledBody
   *          {@link ModelBase}
   */
  public void setModeledBody(T modeledBody) {
    this.modeledBody = modeledBody;
  }
}
