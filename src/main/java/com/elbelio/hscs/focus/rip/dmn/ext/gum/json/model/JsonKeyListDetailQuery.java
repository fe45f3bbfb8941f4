package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Encryption key list request interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonKeyListDetailQuery extends JsonDataModel {

    /**
     * Every criterion is text, and an unset field stays null.
     */
    private String type;

    private String startKeyId;

    /**
     * count is a string, so a number must be turned into text before it is set. No range is
     * checked here.
     */
    private String count;

    /**
     * startTime and endTime are not checked against each other here, so an end before the start
     * passes through unchanged.
     */
    private String startTime;

    private String endTime;

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the startKeyId
     */
    public String getStartKeyId() {
        return startKeyId;
    }

    /**
     * @param startKeyId
     *            the startKeyId to set
     */
    public void setStartKeyId(String startKeyId) {
        this.startKeyId = startKeyId;
    }

    /**
     * @return the count
     */
    public String getCount() {
        return count;
    }

    /**
     * @param count
     *            the count to set
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * @return the startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @param endTime
     *            the endTime to set
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
