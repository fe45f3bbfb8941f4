/*
 * Fills a subclass's fields from configuration properties by reflection when initialize is called,
 * then calls the afterInitialize hook. readProperties walks the fields declared directly on the
 * runtime class; fields inherited from a superclass are not visited. For each annotation on a
 * field, it asks the annotation's reader() member for a class and calls that class's static
 * readProperty(Annotation). setProperty then writes the returned value into the field.
 * afterInitialize runs only after the loop over fields has finished, so an override can rely on
 * the loaded values.
 */
package com.elbelio.hscs.focus.rip.fw.base.environment;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * 環境依存値を含むクラスの基底クラス.
 */
public abstract class EnvironmentBase {

    /**
     * 環境構築を行う.
     */
    public void initialize() {

        readProperties();

        // 環境設定初期化後処理.
        afterInitialize();
    }

    /**
     * 環境設定初期化後処理.<br>
     * <br>
     * 環境設定初期化完了時に呼び出すメソッドです。<br>
     * 環境設定初期化完了後に処理が必要なItemを設定するメソッドは、本メソッドをオーバーライドして実装してください。<br>
     */
    protected void afterInitialize() {
    }

    /**
     * オブジェクトの内容を文字列化する.
     *
     * @return このクラスの文字列表現
     */
    @Override
    public String toString() {
        return StringUtil.toString(this);
    }

    // ================================================================================
    // Private Method
    // ================================================================================

    /**
     * メンバの値を読み込む.
     */
    private void readProperties() {
        // クラスに定義されたフィールドを取得.
        for (Field field : getClass().getDeclaredFields()) {
            // フィールドから注釈を取得.
            for (Annotation annotation : field.getAnnotations()) {
                Class<?> readerClass = null;
                try {
                    // Every annotation on the field is treated this way. An annotation with no
                    // reader() member, such as an unrelated runtime annotation, ends in
                    // NoSuchMethodException and reaches Assert.fail.
                    readerClass = (Class<?>) annotation.getClass().getDeclaredMethod("reader").invoke(annotation);
                    // The null receiver and the exact Annotation.class parameter mean a reader
                    // must declare readProperty as static and take exactly an Annotation. If one
                    // field carries several such annotations, each writes the field in turn, and
                    // the last one processed wins.
                    setProperty(field, readerClass.getDeclaredMethod("readProperty", Annotation.class).invoke(null, annotation));
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException ex) {
                    Assert.fail(ex);
                }
            }
        }
    }

    /**
     * メンバにプロパティの値を反映する.
     *
     * @param field フィールドオブジェクト
     * @param value 設定値
     */
    private void setProperty(Field field, Object value) {
        // accessible stays null unless isAccessible succeeds, so the finally block restores the
        // flag only when there is a real value to restore. field.set fails with
        // IllegalArgumentException when the value doesn't fit the field, for instance null into a
        // primitive field.
        Boolean accessible = null;
        try {
            accessible = field.isAccessible();
            field.setAccessible(true);
            field.set(this, value);
        } catch (IllegalArgumentException | IllegalAccessException ex) {
            Assert.fail(ex, "Error occured as field \"" + field.getName() + "\" to set.");
        } finally {
            if (accessible != null) {
                field.setAccessible(accessible);
            }
        }
    }
}
