package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * External parity group of a local storage as held in the search database (view
 * "external-parity-groups").
 */
@XmlRootElement(name = "externalParityGroup")
public class SearchExternalParityGroup extends BodyRootModelBase {

    /**
     * All fields are wrapper types, so any of them can be null; check them before unboxing.
     */
    private String storageDeviceId;

    private String externalParityGroupId;

    private Integer usedCapacityRate;

    private Long availableVolumeCapacity;

    private String emulationType;

    private Integer clprId;

    /**
     * The externalParityGroup of one row when this model is the root of the "external-parity-groups"
     * view; it is written under the name "externalParityGroup", like the entries of the views that
     * join several tables.
     */
    private SearchExternalParityGroup self;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public String getExternalParityGroupId() {
        return externalParityGroupId;
    }

    public void setExternalParityGroupId(String externalParityGroupId) {
        this.externalParityGroupId = externalParityGroupId;
    }

    public Integer getUsedCapacityRate() {
        return usedCapacityRate;
    }

    public void setUsedCapacityRate(Integer usedCapacityRate) {
        this.usedCapacityRate = usedCapacityRate;
    }

    public Long getAvailableVolumeCapacity() {
        return availableVolumeCapacity;
    }

    public void setAvailableVolumeCapacity(Long availableVolumeCapacity) {
        this.availableVolumeCapacity = availableVolumeCapacity;
    }

    public String getEmulationType() {
        return emulationType;
    }

    public void setEmulationType(String emulationType) {
        this.emulationType = emulationType;
    }

    public Integer getClprId() {
        return clprId;
    }

    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }

    /**
     * Getter and setter carry the same name, so reading and writing both use "externalParityGroup"
     * rather than "self".
     */
    @JsonProperty("externalParityGroup")
    public SearchExternalParityGroup getSelf() {
        return self;
    }

    /**
     * If only one side carried the name, a body written by this model could not be read back into
     * it.
     */
    @JsonProperty("externalParityGroup")
    public void setSelf(SearchExternalParityGroup self) {
        this.self = self;
    }
}
