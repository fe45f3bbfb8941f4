/*
 * Parses a decimal string into an Integer, with the conversion type deciding how failures are
 * handled: 1 throws ConvertException, 0 substitutes 0, -1 returns null, and any other code returns
 * null without parsing. Parse failures are written to the trace log together with the offending
 * value.
 */
package com.elbelio.hscs.focus.rip.fw.cvt;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * To Integer 変換コンバータークラス
 */
public class ToInt implements IConverter<Integer>
{
    /**
     * デフォルトタイプ
     */
    @SuppressWarnings("unused")
    private final int defaultType = -1;

    /**
     * Loggerインスタンス
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ToInt.class);

    @Override
    public Integer convert(String value) throws ConvertException {
        return convert(-1, value);
    }

    @Override
    public Integer convert(int type, String value) throws ConvertException {
        Integer ret = null;

        switch (type)
        {
        case 1:
            ret = convertWithException(value);
            break;

        // Type 0 turns a bad or null input into 0, so "abc" and null both give 0, while "42" gives
        // 42.
        case 0:
            ret = convertNullable(value);
            if (ret == null)
            {
                ret = Integer.valueOf(0);
            }
            break;

        case -1:
            ret = convertNullable(value);
            break;

        default:
            // 未定義の変換種別はnullを返却する
            break;
        }

        return ret;
    }

    /**
     * 型変換処理(Null許容)
     * <ul>
     * <li>変換値を Integerに変換する。失敗した場合はnullを返却する。</li>
     * </ul>
     * @param value 変換値
     * @return 変換後の値
     */
    private Integer convertNullable(String value)
    {
        final String methodName = "convertNullable";
        Integer ret = null;
        try
        {
            // parseInt throws NumberFormatException for null as well as for non-numeric or
            // out-of-range text such as "2147483648", so all these cases are logged and return
            // null.
            ret = Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            String maintenace = "value:" + value + " errorMsg:" + e.getMessage();
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_TRACE(maintenace);
            logger.put(methodName, msg);
            ret = null;
        }

        return ret;
    }

    /**
     * 型変換処理(例外送出)
     * <ul>
     * <li>変換値を Integerに変換する。失敗した場合は{@link ConvertException}を throwする</li>
     * </ul>
     * @param value 変換値
     * @return 変換後の値
     * @exception ConvertException 変換例外
     */
    private Integer convertWithException(String value) throws ConvertException
    {
        final String methodName = "convertWithException";
        try
        {
            // A null value skips parsing and falls through to the logging and throw below, as does
            // a value that fails to parse.
            if (value != null)
            {
                return Integer.parseInt(value);
            }
        }
        catch (NumberFormatException e)
        {
            // The full stack trace of the parse error is logged first, then the value itself,
            // before the exception is thrown.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg stcTrcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(methodName, stcTrcMsg);
        }

        String maintenance = "value:" + value;
        LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(maintenance);
        logger.put(methodName, trcMsg);
        throw new ConvertException(null, "int");
    }
}
