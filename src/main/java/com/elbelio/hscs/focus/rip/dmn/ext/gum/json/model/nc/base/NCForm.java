/*
 * Base for request forms, holding the timeout that every form carries, the default of 300 that the
 * subclasses' shorter constructors use, and a checked downcast for parameter items.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.fw.base.AssertionFailedException;

public abstract class NCForm extends JsonDataModel {

  private Integer usTimeout;

  protected static final Integer DEFAULT_TIMEOUT = 300;

  public NCForm(Integer usTimeout) {
    this.usTimeout = usTimeout;
  }

  public void setUsTimeout(Integer usTimeout) {
    this.usTimeout = usTimeout;
  }

  public Integer getUsTimeout() {
    return usTimeout;
  }

  /**
   * NCFormItemを継承するクラスのインスタンスを安全にダウンキャストします。
   *
   * @param item
   *          NCFormItemオブジェクト
   * @param type
   *          ダウンキャストする型
   * @return ダウンキャストしたオブジェクト
   */
  public static <T extends NCFormItem> T downcastWithCheck(NCFormItem item, Class<T> type) {
    // isInstance is false for null, so a null item also ends in AssertionFailedException rather
    // than returning null.
    if (type.isInstance(item)) {
      return type.cast(item);
    } else {
      throw new AssertionFailedException("Programing error : Downcasting to wrong type");
    }
  }

}
