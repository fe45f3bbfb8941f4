/*
 * Reports whether an object holds no values by calling each getter-style method declared on its
 * class and checking whether any of them returns a non-null value.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.text.WordUtils;

public class DataCheckUtils {

  private static ICommonLogger logger =
      CommonLoggerFactory.getLogger(DataCheckUtils.class);

  // すべてのgetter系メソッドがnullを返す場合にtrueを返す。
  public static boolean checkIsNull(Object obj) {

    final String METHOD_NAME = "checkIsNull";

    // Only methods declared on the object's own class are checked, not inherited ones. A primitive
    // return value is boxed and never null, so a class with an isX() returning boolean always
    // gives false.
    for (Method m : obj.getClass().getDeclaredMethods()) {
      if (fetchNameIfGetter(m) == null) {
        continue;
      }

      try {
        if (m.invoke(obj, (Object[]) null) == null) {
          continue;
        } else {
          return false;
        }
      } catch (IllegalAccessException e) {
        String stackTrace = ExceptionUtils.getStackTrace(e);
        LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
        logger.put(METHOD_NAME, msg);
      } catch (IllegalArgumentException e) {
        String stackTrace = ExceptionUtils.getStackTrace(e);
        LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
        logger.put(METHOD_NAME, msg);
      } catch (InvocationTargetException e) {
        String stackTrace = ExceptionUtils.getStackTrace(e);
        LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
        logger.put(METHOD_NAME, msg);
      }
    }

    return true;
  }

  // getter系メソッド(get/has/can/is)であればプロパティ名を返し、それ以外はnullを返す。
  private static String fetchNameIfGetter(Method method) {
    String name = method.getName();
    int prefix = 0;
    // getClass and hashCode are left out. For example, "hasData" gives "data" and "isActive" gives
    // "active".
    if ((name.startsWith("get")) && (!name.equals("getClass"))
        || (name.startsWith("has") && !name.equals("hashCode"))
        || name.startsWith("can")) {
      prefix = 3;
    } else if (name.startsWith("is"))
      prefix = 2;

    if (prefix == 0) {
      return null;
    }

    // A method counts as a getter only if it takes no parameters and has a non-void return type.
    if ((method.getParameterTypes().length == 0)
        && (method.getReturnType() != Void.TYPE)) {
      String key = name.substring(prefix);
      return WordUtils.uncapitalize(key);
    }
    return null;
  }
}
