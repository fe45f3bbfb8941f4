package com.elbelio.hscs.focus.rip.fw.cvt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * フィールド変換アノテーション
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MapCvt
{
    /**
     * 変換処理を実行するクラス
     * @return コンバータクラス
     */
    public Class<? extends IConverter<?>> value();

    /**
     * 変換種別
     * @return 変換種別
     */
    public int type() default -1;

    /**
     * ジェネリック型で使用するクラス
     * @return ジェネリック型で使用するクラス
     */
    public Class<?> genericType() default Object.class;
}
