package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.AssertionFailedException;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * GUM-RIP JSON API共通のボディモデルの基底クラス。<br>
 *
 * @param <T> ボディデータのクラス
 */
@XmlRootElement
public class JsonBody<T extends JsonDataModel> extends JsonDataModel {

    /**
     * Serialized alongside the body; either may be null until set.
     */
    private JsonBodyHeader header;

    private T body;

    /**
     * コンストラクタ。
     */
    public JsonBody() {
        super();
    }

    /**
     * ヘッダを取得する。<br>
     *
     * @return ヘッダ
     */
    public JsonBodyHeader getHeader() {
        return header;
    }

    /**
     * ヘッダを設定する。<br>
     *
     * @param header ヘッダ
     */
    public void setHeader(JsonBodyHeader header) {
        this.header = header;
    }

    /**
     * ボディを取得する。<br>
     *
     * @return ボディ
     */
    public T getBody() {
        return body;
    }

    /**
     * ボディを取得する。<br>
     * 期待したクラスではない場合、アサート失敗とする。<br>.
     *
     * @param verifyClass 期待クラスのタイプ
     * @deprecated 中身のモデルを検証する。本メソッドはキャストが発生するが、一時的にassert失敗扱いとする。<br>
     *             {@link JsonBody#getBodyWithCast(Class)}を使用すること。
     * @param <R> 期待クラスの型
     * @return 期待クラスのボディデータ
     */
    @Deprecated
    public <R extends JsonDataModel> R getBody(Class<R> verifyClass) {
        // Throws NullPointerException when no body has been set, since getClass is called on it.
        // The match is exact, so a subclass of verifyClass also fails.
        if (body.getClass() != verifyClass) {
            Assert.fail();
        }
        return verifyClass.cast(body);
    }

    /**
     * ボディを取得する。<br>
     * ボディクラスのキャストを成立させるためには、JsonBodyの具象クラスを用意する必要がある。<br>
     *
     * @param cast キャストするクラス
     * @param <R> キャストするクラスの型
     * @return キャストしたクラスのインスタンス
     */
    public <R extends JsonDataModel> R getBodyWithCast(Class<R> cast) {
        R result;
        try {
            // Class.cast passes a null body through as null, so a missing body returns null here
            // rather than failing.
            result = cast.cast(body);
        } catch (ClassCastException e) {
            // Turns a wrong body type into the framework's assertion failure so callers see one
            // failure kind.
            throw new AssertionFailedException(e);
        }
        return result;
    }

    /**
     * ボディを設定する。<br>
     *
     * @param body ボディ
     */
    public void setBody(T body) {
        this.body = body;
    }

}
