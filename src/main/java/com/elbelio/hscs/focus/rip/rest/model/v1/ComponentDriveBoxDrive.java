/*
 * Bean for one drive in a drive box, with its location, model code, status, usage and a
 * replacement value.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Drive in a drive box.
 */
public class ComponentDriveBoxDrive {

    private String location;

    private String modelCode;

    private String status;

    private String usage;

    /**
     * An Integer, so it stays null when not set; the getter and setter names form the property
     * name recomendReplacement, and renaming them would change that name.
     */
    private Integer recomendReplacement;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public Integer getRecomendReplacement() {
        return recomendReplacement;
    }

    public void setRecomendReplacement(Integer recomendReplacement) {
        this.recomendReplacement = recomendReplacement;
    }
}
