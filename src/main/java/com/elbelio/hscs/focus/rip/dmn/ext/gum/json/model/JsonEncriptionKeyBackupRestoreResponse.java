/*
 * Holds the reply to starting an encryption key backup or restore: a policyTransient state and a
 * list of pre-check error codes, both bound by Jackson, with unknown JSON properties skipped.
 * Jackson reads policyTransient through the annotated String setter, which turns the text into the
 * enum. Callers check hasPreCheckErr and then call getPreCheckErrObj, which converts only the
 * first listed error into a PreCheckErr.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnknownPreCheckErrException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.PolicyTransient;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 暗号化鍵バックアップリストア開始応答
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonEncriptionKeyBackupRestoreResponse extends JsonDataModel implements PreCheckErrAware {

    private PolicyTransient policyTransient;

    private List<String> preCheckErr;

    @JsonProperty("policyTransient")
    public PolicyTransient getPolicyTransient() {
        return policyTransient;
    }

    /**
     * This enum overload carries no annotation, so Jackson binds "policyTransient" only through
     * the String overload; code can use this one to set the enum directly.
     */
    public JsonEncriptionKeyBackupRestoreResponse setPolicyTransient(PolicyTransient policyTransient) {
        this.policyTransient = policyTransient;
        return this;
    }

    @JsonProperty("policyTransient")
    public JsonEncriptionKeyBackupRestoreResponse setPolicyTransient(String value) throws RestException {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text such as "1a",
        // before PolicyTransient.of runs; a RestException from PolicyTransient.of leaves this
        // method unchanged.
        this.policyTransient = PolicyTransient.of(Integer.parseInt(value));
        return this;
    }

    @Override
    @JsonProperty("preCheckErr")
    public List<String> getPreCheckErr() {
        return preCheckErr;
    }

    @JsonProperty("preCheckErr")
    public JsonEncriptionKeyBackupRestoreResponse setPreCheckErr(List<String> preCheckErr) {
        this.preCheckErr = preCheckErr;
        return this;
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
            // Only element 0 is converted, so for a list of two codes the second one is dropped.
            return PreCheckErr.of(getPreCheckErr().get(0));
        }
        // A null return means the list was null or empty.
        return null;
    }

}
