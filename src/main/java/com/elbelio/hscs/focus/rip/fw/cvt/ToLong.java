/*
 * Parses a decimal string into a Long in the same way as the Integer converter: conversion type 1
 * throws ConvertException, 0 substitutes 0, -1 returns null, and any other code returns null
 * without parsing.
 */
package com.elbelio.hscs.focus.rip.fw.cvt;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * To Long 変換コンバータークラス
 */
public class ToLong implements IConverter<Long>
{
    /**
     * デフォルトタイプ
     */
    @SuppressWarnings("unused")
    private final int defaultType = -1;

    /**
     * Loggerインスタンス
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ToLong.class);

    @Override
    public Long convert(String value) throws ConvertException {
        return convert(-1, value);
    }

    @Override
    public Long convert(int type, String value) throws ConvertException {
        Long ret = null;

        // Codes are compared exactly, so a code such as 2 reaches the default branch and yields
        // null even for valid text.
        switch (type)
        {
        case 1:
            ret = convertWithException(value);
            break;

        case 0:
            ret = convertNullable(value);
            // Type 0 turns a bad or null input into 0L, so callers never get null.
            if (ret == null)
            {
                ret = Long.valueOf(0);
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
     * <li>変換値を Longに変換する。失敗した場合はnullを返却する。</li>
     * </ul>
     * @param value 変換値
     * @return 変換後の値
     */
    private Long convertNullable(String value)
    {
        final String methodName = "convertNullable";
        Long ret = null;
        try
        {
            // parseLong throws NumberFormatException for null too, so null, non-numeric text and
            // values beyond the long range such as "9223372036854775808" all return null after a
            // trace entry.
            ret = Long.parseLong(value);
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
     * <li>変換値を Longに変換する。失敗した場合は{@link ConvertException}を throwする</li>
     * </ul>
     * @param value 変換値
     * @return 変換後の値
     * @exception ConvertException 変換例外
     */
    private Long convertWithException(String value) throws ConvertException
    {
        final String methodName = "convertWithException";
        try
        {
            // Null skips parsing and, like a failed parse, falls through to the log entries and
            // the ConvertException tagged "long".
            if (value != null)
            {
                return Long.parseLong(value);
            }
        }
        catch (NumberFormatException e)
        {
            // The parse error's stack trace is logged before the value, so both entries appear
            // ahead of the exception.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg stcTrcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(methodName, stcTrcMsg);
        }

        String maintenance = "value:" + value;
        LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_TRACE(maintenance);
        logger.put(methodName, trcMsg);
        throw new ConvertException(null, "long");
    }
}
