/*
 * Converts a JsonInvocationException into one that carries pre-check error details when its JSON
 * body can supply them. The constructor reads the body once and resolves a PreCheckErrAware view
 * of it. When the body is missing or of another type, a do-nothing implementation stands in, so
 * later calls need no null checks. convertToException asks that view whether a pre-check error
 * exists and, if so, builds a new exception from its status code, error info and log message,
 * keeping the original body.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnknownPreCheckErrException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.PreCheckErr;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.PreCheckErrAware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.List;

/**
 * 事前チェックエラー情報の抽出を扱うUtilクラス。
 *
 */
class PreCheckErrExtractor {

    /**
     * Kept so convertToException can hand back the untouched input when there is no pre-check
     * error.
     */
    private final JsonInvocationException sourceExp;
    /**
     * Never null: either the body itself or a NullPreCheckErrAware.
     */
    private final PreCheckErrAware pceAwareness;
    private final JsonBody<?> jsonBody;

    /**
     * インスタンスを生成します。
     *
     * @param e {@link JsonInvocationException} 例外
     */
    PreCheckErrExtractor(JsonInvocationException e) {
        Assert.check(e != null, "input JsonInvocationException must not be null.");

        this.sourceExp = e;
        this.jsonBody = e.getJsonBody();
        // Must run after jsonBody is assigned, because resolvePreCheckErrAwareness reads that
        // field; called earlier, it would see null and always pick the empty implementation.
        this.pceAwareness = resolvePreCheckErrAwareness();
    }

    /**
     * 事前チェックエラー情報を示す例外を構築します。
     *
     * <ul>
     * <li>入力された例外に事前チェックエラー情報が無ければ、そのまま返します。</li>
     * <li>入力された例外から事前チェックエラー情報を抽出できなければ、例外{@link JsonUnknownPreCheckErrException}を返します。</li>
     * </ul>
     *
     * @return {@link JsonInvocationException} もしくはそのサブクラス
     */
    JsonInvocationException convertToException() {
        if (pceAwareness.hasPreCheckErr()) {
            try {
                PreCheckErr preCheckErr = extract();
                // The new exception keeps the same JSON body, so a later extractor built from it
                // resolves the same pre-check data.
                return new JsonInvocationException(preCheckErr.getStatusCode(), preCheckErr.asErrorInfo(), preCheckErr.getLogMsg(), jsonBody);
            } catch (JsonUnknownPreCheckErrException e) {
                // The unknown-error exception is returned, not thrown; the return type shows it is
                // itself a JsonInvocationException, so callers treat it like any other result.
                return e;
            }
        }

        // 事前チェックエラー情報が無いので、GUMから返された例外をそのまま返す。
        return sourceExp;
    }

    /**
     * 例外に紐付く事前チェックエラー情報を抽出します。
     *
     * @return {@link PreCheckErr} 事前チェックエラー情報。無い場合は{@code null}
     * @throws JsonUnknownPreCheckErrException 例外
     */
    PreCheckErr extract() throws JsonUnknownPreCheckErrException {
        // With the empty implementation this check is false, so null is returned without calling
        // getPreCheckErrObj.
        if (pceAwareness.hasPreCheckErr()) {
            return pceAwareness.getPreCheckErrObj();
        }
        return null;
    }

    /**
     * 例外のJsonBodyから事前チェックエラー情報を扱うオブジェクトを取得します。<br>
     *
     * @return {@link PreCheckErrAware} 該当しない場合は空実装
     */
    PreCheckErrAware resolvePreCheckErrAwareness() {

        // Either a missing body or a body with no payload falls back to the empty implementation.
        if (jsonBody == null || jsonBody.getBody() == null) {
            return createNull();
        }

        if (jsonBody.getBody() instanceof PreCheckErrAware) {
            return (PreCheckErrAware) sourceExp.getJsonBody().getBody();
        }

        return createNull();
    }

    /**
     * 事前チェックが無かった場合の空実装を作ります。
     *
     * @return {@link PreCheckErrAware} 空実装
     */
    private static PreCheckErrAware createNull() {
        return new NullPreCheckErrAware();
    }

    /**
     * 事前チェックエラーを持たない空実装。
     *
     */
    private static final class NullPreCheckErrAware implements PreCheckErrAware {

        /**
         * Always false, which makes extract return null and convertToException return the source
         * exception.
         */
        @Override
        public boolean hasPreCheckErr() {
            return false;
        }

        @Override
        public PreCheckErr getPreCheckErrObj() {
            return null;
        }

        @Override
        public List<String> getPreCheckErr() {
            return null;
        }

    }
}
