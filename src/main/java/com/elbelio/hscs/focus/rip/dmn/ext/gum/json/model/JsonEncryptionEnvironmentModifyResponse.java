/*
 * Holds only the pre-check error list returned after an encryption settings change; Jackson sets
 * it through setPreCheckErr and ignores every other property. hasPreCheckErr treats null and empty
 * alike, and getPreCheckErrObj converts just the first entry or returns null when there is none.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnknownPreCheckErrException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 暗号化機能設定開始
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonEncryptionEnvironmentModifyResponse extends JsonDataModel implements PreCheckErrAware {

    /**
     * エラー情報受け取り
     */
    private List<String> preCheckErr;

    /** {@inheritDoc} */
    @Override
    public List<String> getPreCheckErr() {
        return preCheckErr;
    }

    /**
     * setPreCheckErr
     * @param preCheckErr エラー情報受け取り
     */
    public void setPreCheckErr(List<String> preCheckErr) {
        this.preCheckErr = preCheckErr;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasPreCheckErr() {
        return getPreCheckErr() != null && !getPreCheckErr().isEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public PreCheckErr getPreCheckErrObj() throws JsonUnknownPreCheckErrException {
        if (hasPreCheckErr()) {
            // Any JsonUnknownPreCheckErrException from PreCheckErr.of is not caught and reaches
            // the caller.
            return PreCheckErr.of(getPreCheckErr().get(0));
        }
        return null;
    }

}
