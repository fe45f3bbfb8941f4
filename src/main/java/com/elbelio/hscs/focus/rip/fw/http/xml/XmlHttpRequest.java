package com.elbelio.hscs.focus.rip.fw.http.xml;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;

/**
 * XML形式リクエスト情報.
 * 
 * @param <T>
 *          XML形式のマッピングクラスの型
 */
public class XmlHttpRequest<T extends ModelBase> extends RipHttpRequest {

  /**
   * アプリごとのXML形式のマッピングモデル.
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
    // When set, the client marshals this to XML and it replaces any body set directly.
    this.modeledBody = modeledBody;
  }
}
