package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.rip.fw.rest.validator.xml.HttpMethodAttribute;
import com.elbelio.hscs.focus.rip.fw.rest.validator.xml.ModelTypeAttribute;

/**
 * Describes the request part being validated, so that the XML rule matching the model type, the
 * HTTP method and the action can be chosen.
 */
public class ValidationTargetInfo {

    /** Kind of model being validated; null matches only rules without a type. */
    private ModelTypeAttribute type;

    /** HTTP method of the request. */
    private HttpMethodAttribute method;

    /** Action name; null for requests that are not actions. */
    private String action;

    public ModelTypeAttribute getType() {
        return type;
    }

    public void setType(ModelTypeAttribute type) {
        // The setters accept null without checks; the field comments say what null means when a
        // rule is chosen.
        this.type = type;
    }

    public HttpMethodAttribute getMethod() {
        return method;
    }

    public void setMethod(HttpMethodAttribute method) {
        this.method = method;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
