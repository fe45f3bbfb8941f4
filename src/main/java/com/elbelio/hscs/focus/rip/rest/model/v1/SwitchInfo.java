/*
 * Holds six strings describing a switch: vender and model names, a release code, vender-specific
 * information, and an interconnect element name and type. Each is read and written through a plain
 * getter and setter with no checks.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Unlike the other models alongside it, this class extends ModelBase rather than
 * BodyRootModelBase.
 */
public class SwitchInfo extends ModelBase {
    private String venderName;
    private String modelName;
    private String releaseCode;
    private String venderSpecificInformation;
    private String interconnectElementName;
    /**
     * interconnectElementType is a free string, and nothing limits it to a fixed set of values.
     */
    private String interconnectElementType;

    public String getVenderName() {
        return venderName;
    }

    /**
     * Every setter stores its argument as given, whether null, empty or not, and no setter affects
     * any other field.
     */
    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getReleaseCode() {
        return releaseCode;
    }

    public void setReleaseCode(String releaseCode) {
        this.releaseCode = releaseCode;
    }

    public String getVenderSpecificInformation() {
        return venderSpecificInformation;
    }

    public void setVenderSpecificInformation(String venderSpecificInformation) {
        this.venderSpecificInformation = venderSpecificInformation;
    }

    public String getInterconnectElementName() {
        return interconnectElementName;
    }

    public void setInterconnectElementName(String interconnectElementName) {
        this.interconnectElementName = interconnectElementName;
    }

    public String getInterconnectElementType() {
        return interconnectElementType;
    }

    public void setInterconnectElementType(String interconnectElementType) {
        this.interconnectElementType = interconnectElementType;
    }

}
