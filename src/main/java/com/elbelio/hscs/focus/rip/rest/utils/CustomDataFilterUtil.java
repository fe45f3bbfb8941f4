/*
 * Keeps the list elements that pass every filter condition, comparing getter values found by
 * reflection with the requested string values. The getters are looked up once from the first
 * element's class through BeanUtil.fetchGetter and reused for every element, so the list is
 * expected to hold a single class. A null value drops the element. A string array matches when any
 * of its entries equals the value, ignoring case. Other values are compared as strings or as
 * longs, depending on the filter type.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.rest.enums.FilterTypes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RESTAPIのリストアウトにデータフィルターをかける。
 *
 * @param <T>
 */
public class CustomDataFilterUtil<T> {

  private static ICommonLogger logger = CommonLoggerFactory
      .getLogger(CustomDataFilterUtil.class);

  /**
   * 値にフィルターをかけるメソッド。
   *
   * @param <T>
   * @param resources フィルターをかける対象の T のリスト。
   * @param filterAttributes フィルターをかける属性とそのフィルタリングデータ。
   * @return 指定されたフィルター条件にマッチする T のリスト。
   */
  public static <T> List<T> applyCustomFilter(List<T> resources,
      List<FilterAttributeUtil> filterAttributes) {

    final String METHOD_NAME = "applyCustomFilter";
    logger.beginMethod(METHOD_NAME);

    if (resources.isEmpty()) {
      return resources;
    }
    List<T> filteredList = new ArrayList<T>();

    // The map is keyed by the attribute names that FilterAttributeUtil.getAttributeName returns.
    Map<String, Method> methodMap =
        BeanUtil.fetchGetter(resources.get(0).getClass());
    Object fieldValue = null;
    // loop on each resource
    for (T t : resources) {
      boolean isAllTestPassed = true;
      for (FilterAttributeUtil fa : filterAttributes) {
        try {
          Method m = methodMap.get(fa.getAttributeName());
          fieldValue = m.invoke(t);
        } catch (IllegalAccessException | IllegalArgumentException
            | InvocationTargetException e) {
          // If any reflective call fails, filtering stops and the whole input list is returned
          // unfiltered.
          return resources;
        }

        // 属性値が null ならループを抜ける：マッチしない。
        if (fieldValue == null) {
          isAllTestPassed = false;
          break;
        }
 
        String attributeValue = fa.getAttributeValue();

        // Arrays are tested before the filter type, so a String[] value is always matched as text,
        // whatever type the filter declares.
        if ((fieldValue instanceof String[])) {
          String[] stringDataArray = (String[]) fieldValue;
          // 指定された値と任意の配列値がマッチしない場合、ループを抜ける
          isAllTestPassed = false;
          for (String stringData : stringDataArray)
            if (isStringFilterSuccess(attributeValue, stringData)) {
              isAllTestPassed = true;
              break;
            }

          if (!isAllTestPassed) {
            break;
          }
          // One matching array entry is enough for this filter, so the loop moves on to the next
          // filter condition.
          continue;
        }

        // A STRING filter needs the getter to return a String for the cast below. Filter types
        // other than STRING and INTEGER never reject an element.
        if (fa.getFilterType().equals(FilterTypes.STRING)) {
          if (!isStringFilterSuccess(attributeValue, (String) fieldValue)) {
            isAllTestPassed = false;
            break;
          }
        } else if (fa.getFilterType().equals(FilterTypes.INTEGER)) {
          if (!isIntegerFilterSuccess(attributeValue, fieldValue)) {
            isAllTestPassed = false;
            break;
          }
        }
      }
      // フィルターをすべてパスする場合、フィルター済のリストに結果を追加
      if (isAllTestPassed) {
        filteredList.add(t);
      }
    }
    logger.endMethod(METHOD_NAME);
    return filteredList;
  }

  private static boolean isStringFilterSuccess(String valStr, String fieldValue) {
    // The requested value must not be null; a null field value simply gives false.
    return valStr.equalsIgnoreCase(fieldValue);
  }

  private static boolean isIntegerFilterSuccess(String valStr, Object fieldValue) {

    long valInt = 0;
    long longFieldValue = 0;

    // Both sides are parsed as longs, so "10" equals an Integer 10. A non-numeric string on either
    // side throws NumberFormatException, which is passed on to the caller.
    valInt = Long.parseLong(valStr);
    longFieldValue = Long.parseLong(fieldValue.toString());

    return valInt == longFieldValue;
  }

}
