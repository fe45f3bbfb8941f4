/*
 * Turns a string into a constant of an enum class given through setGenericType, which the
 * one-argument constructor also calls. Matching compares the value with each constant's name,
 * ignoring case. Conversion type 1 throws ConvertException when nothing matches, while every other
 * type, the default -1 included, returns null.
 */
package com.elbelio.hscs.focus.rip.fw.cvt;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * To Enum 変換コンバータークラス
 */
public class ToEnum implements IGenericsConverter<Enum<?>>
{
    /**
     * Loggerインスタンス
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ToEnum.class);

    /**
     * デフォルトタイプ
     */
    @SuppressWarnings("unused")
    private final int defaultType = -1;
    
    /**
     * 列挙型クラス
     */
    private Class<Enum<?>> enumClass = null;

    /**
     * コンストラクタ
     */
    public ToEnum() 
    {
    }

    /**
     * コンストラクタ 
     * @param genericType :ジェネリック型
     */
    public ToEnum(Class<?> genericType) 
    {
        setGenericType(genericType);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void setGenericType(Class<?> genericType) {
        // Only enum classes are stored; for any other class enumClass is left as it was, so a
        // converter that has never been given an enum fails the check in parseEnum.
        if (Enum.class.isAssignableFrom(genericType))
        {
            this.enumClass = (Class<Enum<?>>) genericType;
        }
        else
        {
            Assert.fail("The settings for Enum converter is invalid.");
        }
    }

    @Override
    public Enum<?> convert(String value) throws ConvertException {
        return convert(-1, value);
    }

    @Override
    public Enum<?> convert(int type, String value) throws ConvertException {
        // Unlike the numeric converters, no code other than 1 is treated specially: type 0 also
        // returns null on a miss.
        if (type == 1)
        {
            return convertWithException(value);
        }
        else
        {
            return parseEnum(value);
        }
    }

    /**
     * 型変換処理(例外送出)
     * <ul>
     * <li>変換値を列挙型に変換する。失敗した場合は{@link ConvertException}を throwする</li>
     * </ul>
     * @param value 変換値
     * @return 変換後の値
     * @exception ConvertException 変換例外
     */
    private Enum<?> convertWithException(String value) throws ConvertException
    {
        final String methodName = "convertWithException";
        Enum<?> convertedValue = parseEnum(value);
        // A null value and an unknown name both reach this branch, since parseEnum returns null
        // for each.
        if (convertedValue == null)
        {
            String maintenance = "value:" + value;
            LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(maintenance);
            logger.put(methodName, trcMsg);
            throw new ConvertException(null, "Enum");
        }
        return convertedValue;
    }
    
    /**
     * 文字列を列挙型に変換
     * <ul>
     * <li>変換値を列挙型に変換する。失敗した場合はnullを返す</li>
     * </ul>
     * @param value 変換値
     * @return 列挙型。変換に失敗したときはnull
     */
    private Enum<?> parseEnum(String value)
    {
        Assert.check(enumClass != null, "The settings for Enum converter is invalid.");
        if (value == null) 
        {
            return null;
        }
        
        Enum<?>[] enumTypes = enumClass.getEnumConstants();
        for ( Enum<?> enumType : enumTypes) 
        {
            // Case is ignored and the first constant in declaration order wins; for example "red"
            // matches a constant named RED.
            if (value.equalsIgnoreCase(enumType.name()))
            {
                return enumType;
            }
        }
        return null;
    }

}
