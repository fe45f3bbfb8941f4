package com.elbelio.hscs.focus.rip.fw.base.map;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RESTリクエストの配列をMap変換する際のキーを設定したフィールドを指定する注釈.
 * 
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface RestRequestMapKey {
    /**
     * RestRequestのフィールドの物理名.
     * <P>
     * D-POJO自動生成により指定される移送用フィールドの物理名。
     * </P>
     * <P>
     * 例) userId
     * </P>
     * <P>
     * @NotNullなどアノテーションが付いている場合は省くこと。またSet, Listのキーのこともあるため注意すること。
     * </P>
     * 
     * @return RestRequestのフィールドの物理名
     */
    String value();
}
