/*
 * Request form that names its call by a function name string and carries any number of parameter
 * items plus the inherited timeout. NCNameFormSerializer numbers the items in list order when it
 * writes them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(using = NCNameFormSerializer.class)
public class NCNameForm extends NCForm {

  private String strFuncName;
  private List<NCFormItem> formItems;

  public NCNameForm(String strFuncName, NCFormItem... items) {
    this(strFuncName, NCForm.DEFAULT_TIMEOUT, items);
  }

  public NCNameForm(String strFuncName, Integer usTimeout, NCFormItem... items) {
    super(usTimeout);
    this.strFuncName = strFuncName;
    // Arrays.asList keeps the varargs array as a fixed-size list, so add or remove on it throws
    // UnsupportedOperationException, and passing no items gives an empty list.
    this.formItems = Arrays.asList(items);
  }

  /**
   * @param strFuncName
   *          セットする strFuncName
   */
  public void setLpFuncName(String strFuncName) {
    this.strFuncName = strFuncName;
  }

  /**
   * @return strFuncName
   */
  public String getLpFuncName() {
    return strFuncName;
  }

  /**
   * @param formItems
   *          セットする formItems
   */
  public void setFormItems(List<NCFormItem> formItems) {
    this.formItems = formItems;
  }

  /**
   * @return formItems
   */
  public List<NCFormItem> getFormItems() {
    // A null list and an empty list both read as an empty list.
    if (CollectionUtils.isNotEmpty(formItems)) {
      return formItems;
    } else {
      return Collections.emptyList();
    }
  }
}
