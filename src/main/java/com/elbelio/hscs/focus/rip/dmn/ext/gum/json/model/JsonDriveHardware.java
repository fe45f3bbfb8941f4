package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Drive information interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonDriveHardware extends JsonDataModel {

    /**
     * All five properties are text as received. None is parsed or validated here, and each is null
     * when the JSON lacks it.
     */
    private String location;

    private String modelCode;

    private String status;

    /**
     * usage is not read as a number here, so any unit or format stays in the text.
     */
    private String usage;

    /**
     * recommendReplacement is a string, not a boolean. Callers must compare its text rather than
     * test it as a flag, and allow for null.
     */
    private String recommendReplacement;

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location
     *            the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return the modelCode
     */
    public String getModelCode() {
        return modelCode;
    }

    /**
     * @param modelCode
     *            the modelCode to set
     */
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the usage
     */
    public String getUsage() {
        return usage;
    }

    /**
     * @param usage
     *            the usage to set
     */
    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * @return the recommendReplacement
     */
    public String getRecommendReplacement() {
        return recommendReplacement;
    }

    /**
     * @param recommendReplacement
     *            the recommendReplacement to set
     */
    public void setRecommendReplacement(String recommendReplacement) {
        this.recommendReplacement = recommendReplacement;
    }
}
