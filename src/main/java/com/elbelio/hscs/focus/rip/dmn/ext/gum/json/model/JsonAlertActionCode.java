package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Alert Action Code interface
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAlertActionCode extends JsonDataModel {

    /**
     * All three fields are kept as raw strings exactly as the JSON holds them, and none of them is
     * parsed or checked here.
     */
    private String actionCode;
    private String possibleFailureParts;
    private String accLocation;

    /**
     * @return the actionCode
     */
    public String getActionCode() {
        return actionCode;
    }

    /**
     * @param actionCode
     *            the actionCode to set
     */
    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * @return the possibleFailureParts
     */
    public String getPossibleFailureParts() {
        return possibleFailureParts;
    }

    /**
     * @param possibleFailureParts
     *            the possibleFailureParts to set
     */
    public void setPossibleFailureParts(String possibleFailureParts) {
        this.possibleFailureParts = possibleFailureParts;
    }

    /**
     * @return the accLocation
     */
    public String getAccLocation() {
        return accLocation;
    }

    /**
     * @param accLocation
     *            the accLocation to set
     */
    public void setAccLocation(String accLocation) {
        this.accLocation = accLocation;
    }
}
