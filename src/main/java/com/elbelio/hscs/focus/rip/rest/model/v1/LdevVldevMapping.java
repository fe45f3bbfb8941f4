/*
 * Links one physical volume id to a virtual volume id and the virtual storage model and serial
 * number it appears under. It is a plain holder with no annotations on its fields.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LdevVldevMapping extends BodyRootModelBase {
    private Integer ldevId;
    /**
     * Both ids are Integer wrappers defaulting to null, so an unset virtual id stays separate from
     * id 0.
     */
    private Integer virtualLdevId;
    private String virtualStorageModel;
    private String virtualSerialNumber;

    public Integer getLdevId() {
        return ldevId;
    }

    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    public Integer getVirtualLdevId() {
        return virtualLdevId;
    }

    public void setVirtualLdevId(Integer virtualLdevId) {
        this.virtualLdevId = virtualLdevId;
    }

    public String getVirtualStorageModel() {
        return virtualStorageModel;
    }

    public void setVirtualStorageModel(String virtualStorageModel) {
        this.virtualStorageModel = virtualStorageModel;
    }

    public String getVirtualSerialNumber() {
        return virtualSerialNumber;
    }

    public void setVirtualSerialNumber(String virtualSerialNumber) {
        this.virtualSerialNumber = virtualSerialNumber;
    }
}
