package com.elbelio.hscs.focus.rip.fw.base.map;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * POJOの配列をMap変換する際のキーを設定したフィールドを指定する注釈.<br>
 * ObjectId形式のモデルを前提とする仕様となっているため、それ以外のモデルでの使用は想定していません。<br>
 * 複数のMapKeyが設定された場合は、予測できないMapKeyとなる可能性があります。<br>
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ObjectIdMapKey {

    /**
     * POJOのフィールド要素数が複数の場合の出力順.<br>
     *
     * @return 出力順
     */
    int order() default -1;

}
