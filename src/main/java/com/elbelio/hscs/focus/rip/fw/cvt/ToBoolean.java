/*
 * Parses the literal text true or false, in any letter case, into a Boolean. The conversion type
 * chooses what happens on null or other text: 1 throws ConvertException, 0 yields FALSE, -1 yields
 * null, and any other code yields null without looking at the value.
 */
package com.elbelio.hscs.focus.rip.fw.cvt;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * To Boolean 変換コンバータークラス
 */
public class ToBoolean implements IConverter<Boolean>
{
    /**
     * デフォルトタイプ
     */
    @SuppressWarnings("unused")
    private final int defaultType = -1;

    /**
     * Loggerインスタンス
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ToBoolean.class);

    /**
     * Boolean Check正規表現文字列
     */
    final String BOOLEANCHECK = "^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$"; //booleanが指定した文字列とマッチするかをチェック

    @Override
    public Boolean convert(String value) throws ConvertException {
        return convert(-1, value);
    }

    @Override
    public Boolean convert(int type, String value) throws ConvertException {
        Boolean ret = null;

        switch (type)
        {
        case 1:
            ret = convertWithException(value);
            break;

        case 0:
            ret = convertNullable(value);
            if (ret == null)
            {
                // Type 0 maps every null or unmatched input to FALSE, so callers never get null.
                ret = Boolean.FALSE;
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
     * <li>変換値を Booleanに変換する。失敗した場合はnullを返却する。</li>
     * </ul>
     * @param value 変換値
     * @return 変換後の値
     */
    private Boolean convertNullable(String value)
    {
        final String methodName = "convertNullable";
        if (value == null) {
            return null;
        } else if (!value.matches(BOOLEANCHECK)) {
            String maintenance = "value:" + value;
            LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_TRACE(maintenance);
            logger.put(methodName, trcMsg);
            return null;
        } else {
            // parseBoolean ignores case, so the matched text maps straight to true or false.
            return Boolean.parseBoolean(value);
        }
    }

    /**
     * 型変換処理(例外送出)
     * <ul>
     * <li>変換値を Booleanに変換する。失敗した場合は{@link ConvertException}を throwする</li>
     * </ul>
     * @param value 変換値
     * @return 変換後の値
     * @exception ConvertException 変換例外
     */
    private Boolean convertWithException(String value) throws ConvertException
    {
        final String methodName = "convertWithException";
        // Null and non-matching text both log the value and throw a ConvertException tagged
        // "boolean" with a null message.
        if (value == null || !value.matches(BOOLEANCHECK)){
            String maintenance = "value:" + value;
            LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(maintenance);
            logger.put(methodName, trcMsg);
            throw new ConvertException(null, "boolean");
        }
        return Boolean.parseBoolean(value);
    }
}
