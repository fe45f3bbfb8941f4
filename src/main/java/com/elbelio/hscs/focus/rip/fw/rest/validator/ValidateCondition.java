package com.elbelio.hscs.focus.rip.fw.rest.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 精査ロジックにより精査したいフィールドにつけるアノテーションです。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ValidateCondition {

    /**
     * 定義したvalidation-definition.xmlのパス
     * 
     * @return xmlのパス
     */
    String xml();

}
