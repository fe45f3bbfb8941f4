package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Interface for retrieving the execution results of setting date and time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonDateTimeSettingResponse extends JsonDataModel {

    /**
     * The reset flag stays a raw string, and callers interpret its value themselves.
     */
    private String gumResetFlag;

    /**
     * @return the gumResetFlag
     */
    public String getGumResetFlag() {
        return gumResetFlag;
    }

    /**
     * @param gumResetFlag
     *            the gumResetFlag to set
     */
    public void setGumResetFlag(String gumResetFlag) {
        this.gumResetFlag = gumResetFlag;
    }
}
