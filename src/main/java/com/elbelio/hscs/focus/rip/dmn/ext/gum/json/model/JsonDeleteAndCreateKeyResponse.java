/*
 * Response body for a delete-and-create key call, read by Jackson. policyTransient arrives as
 * numeric text and is converted to a PolicyTransient, and preCheckErr is a list of error strings.
 * Through PreCheckErrAware, callers test hasPreCheckErr and then turn the first entry into a
 * PreCheckErr object.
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
 * DeleteAndCreateKeyResponse
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonDeleteAndCreateKeyResponse extends JsonDataModel implements PreCheckErrAware {

    private PolicyTransient policyTransient;

    @JsonProperty("policyTransient")
    public PolicyTransient getPolicyTransient() {
        return policyTransient;
    }

    public JsonDeleteAndCreateKeyResponse setPolicyTransient(PolicyTransient policyTransient) {
        this.policyTransient = policyTransient;
        return this;
    }

    @JsonProperty("policyTransient")
    public JsonDeleteAndCreateKeyResponse setPolicyTransient(final String value) throws RestException {
        // Integer.parseInt throws NumberFormatException on non-numeric text before
        // PolicyTransient.of runs, and the declared RestException can come only from that of call.
        this.policyTransient = PolicyTransient.of(Integer.parseInt(value));
        return this;
    }

    private List<String> preCheckErr;

    @Override
    @JsonProperty("preCheckErr")
    public List<String> getPreCheckErr() {
        return preCheckErr;
    }

    @JsonProperty("preCheckErr")
    public JsonDeleteAndCreateKeyResponse setPreCheckErr(List<String> preCheckErr) {
        this.preCheckErr = preCheckErr;
        return this;
    }

    @Override
    public boolean hasPreCheckErr() {
        // A null list and an empty list both count as no error.
        return this.getPreCheckErr() != null && !this.getPreCheckErr().isEmpty();
    }


    @Override
    public PreCheckErr getPreCheckErrObj() throws JsonUnknownPreCheckErrException {
        if (hasPreCheckErr()) {
            // Only the first entry is converted. With no error the method returns null, so callers
            // must check hasPreCheckErr first or handle null.
            return PreCheckErr.of(this.getPreCheckErr().get(0));
        } else {
            return null;
        }
    }

}
