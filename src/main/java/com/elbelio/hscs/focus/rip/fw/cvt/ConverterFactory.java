package com.elbelio.hscs.focus.rip.fw.cvt;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * コンバータファクトリークラス
 */
public class ConverterFactory
{
    /**
     * Loggerインスタンス
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ConverterFactory.class);

    /**
     * createConverterのためのコンバータ
     *
     * @param type 型
     * @return converter
     * @throws RestException 変換処理例外
     */
    public static IConverter<?> createConverter(Class<?> type) throws RestException {
        // Matching uses exact class equality except for enum types, so subclasses and primitive
        // types such as int.class are rejected.
        final String METHOD_NAME = "createConverter";
        IConverter<?> converter = null;
        if (type.equals(String.class)) {
            converter = new Direct();
        } else if (type.equals(Integer.class)) {
            converter = new ToInt();
        } else if (type.equals(Long.class)) {
            converter = new ToLong();
        } else if (type.isEnum()) {
            // Any concrete enum class matches, and ToEnum is built with that enum class.
            converter = new ToEnum(type);
        } else if (type.equals(Boolean.class)) {
            converter = new ToBoolean();
        } else {
            // An unsupported type is logged as a trace, and the caller receives only a generic
            // unexpected-error message with status 500.
            LogMsg trcMsg = RipMessage.get().TRACE_REST_CONVERTER_UNSUPPORTED_FIELD_TYPE(type.getSimpleName());
            logger.put(METHOD_NAME, trcMsg);
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(500, msg);
        }
        return converter;
    }

    /**
     * createNumberConverter()で使用するコンバータ
     *
     * @param type 型
     * @return converter
     * @throws RestException 変換処理例外
     */
    public static IConverter<?> createNumberConverter(Class<?> type) throws RestException {
        // Narrower variant that accepts only Integer and Long; every other type fails with status
        // 500.
        final String METHOD_NAME = "createNumberConverter";
        IConverter<?> converter = null;
        if (type.equals(Integer.class)) {
            converter = new ToInt();
        } else if (type.equals(Long.class)) {
            converter = new ToLong();
        } else {
            LogMsg trcMsg = RipMessage.get().TRACE_REST_CONVERTER_UNSUPPORTED_FIELD_TYPE(type.getSimpleName());
            logger.put(METHOD_NAME, trcMsg);
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(500, msg);
        }
        return converter;
    }

}
