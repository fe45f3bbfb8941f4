/*
 * Picks the converter for one bean field from its MapCvt annotation and applies it with the
 * annotation's conversion type. Converter instances live in a static cache keyed by the converter
 * class's simple name, plus the generic type's simple name for generics converters, so fields that
 * produce the same key share one instance across all managers.
 */
package com.elbelio.hscs.focus.rip.fw.cvt;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 変換処理引数管理クラス
 */
public class ConvertManager
{
    /**
     * キャッシュ
     */
    private static Map<String, IConverter<?>> cache = new ConcurrentHashMap<>();

    /**
     * コンバーターI/F
     */
    private IConverter<?> converter;

    /**
     * コンバーター種別
     */
    private int converterType;

    /**
     * コンストラクタ
     *
     * @param accessor フィールドのアクセッサ
     */
    public ConvertManager(BeanUtil.Accessor accessor)
    {
        Class<? extends IConverter<?>> cvtClass = null;
        Class<?> genericType = null;

        // Without the annotation the field gets Direct and type -1, so its string passes through
        // unchanged; genericType stays null, which does no harm because Direct is not a generics
        // converter.
        MapCvt cvtAnnotation =
                accessor.findAnnotation(MapCvt.class);
        if (cvtAnnotation == null)
        {
            cvtClass = Direct.class;
            converterType = -1;
        }
        else
        {
            cvtClass = cvtAnnotation.value();
            converterType = cvtAnnotation.type();
            genericType = cvtAnnotation.genericType();
        }

        String key = cvtClass.getSimpleName();
        // The generic type goes into the key so that ToEnum used for two different enums gets two
        // keys, such as ToEnum#A and ToEnum#B, and therefore two instances.
        if (IGenericsConverter.class.isAssignableFrom(cvtClass))
        {
            // ジェネリック型が存在する場合
            key += "#" + genericType.getSimpleName();
        }

        if (!cache.containsKey(key))
        {
            cache.put(key,
                    converter = ReflectionUtil.newInstance(
                            cvtClass));
            // The generic type is set only when the instance is first created; an instance taken
            // from the cache already carries it.
            if (converter instanceof IGenericsConverter<?>)
            {
                ((IGenericsConverter<?>) converter).setGenericType(
                        genericType);
            }
        }
        else
        {
            converter = cache.get(key);
        }

        Assert.check(converter != null, "not found: " +
                cvtClass + ", accessor:" + accessor.getField().getName());
    }


    /**
     * 変換処理を行う。
     * 変換種別を指定してコンバーターの変換処理を呼び出す。
     * @param value 変換前の値
     * @return 変換後の値
     * @throws ConvertException 変換エラー
     */
    @SuppressWarnings("unchecked")
    public <E> E convert(String value) throws ConvertException
    {
        return (E) converter.convert(converterType, value);
    }
}
