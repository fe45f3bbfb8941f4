/*
 * Holds the columns the search database keeps for one host group or iSCSI target of a local
 * storage. Every getter returns exactly what its setter stored, with no checks, defaults or
 * conversion, and boxed types let any value be null when it was never set. The self property lets
 * a single-table "host-groups" row wrap its entry under the key "hostGroup", the same shape that
 * the joined views use for their SearchHostGroup entry.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Host group or iSCSI target of a local storage as held in the search database (view
 * "host-groups").
 */
@XmlRootElement(name = "hostGroup")
public class SearchHostGroup extends BodyRootModelBase {

    /**
     * Storage the row belongs to; like the other fields, it is not checked here, so a row may
     * carry it as null.
     */
    private String storageDeviceId;

    private String hostGroupId;

    private String portId;

    private Integer hostGroupNumber;

    private String hostGroupName;

    /**
     * The iSCSI fields sit beside the host group fields in the same model; nothing here checks
     * which of them are set for a given row.
     */
    private String iscsiName;

    private String authenticationMode;

    private String iscsiTargetDirection;

    private String hostMode;

    /**
     * The getter hands back the same array the setter received, not a copy, so changes made
     * through either reference show in this model; null and an empty array are distinct.
     */
    private Integer[] hostModeOptions;

    private Integer resourceGroupId;

    /**
     * Boolean wrapper, so null stands apart from false; since the getter is named getIsDefined,
     * bean-based mapping names the property isDefined.
     */
    private Boolean isDefined;

    /**
     * The hostGroup of one row when this model is the root of the "host-groups" view; it is written
     * under the name "hostGroup", like the entries of the views that join several tables.
     */
    private SearchHostGroup self;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public String getHostGroupId() {
        return hostGroupId;
    }

    public void setHostGroupId(String hostGroupId) {
        this.hostGroupId = hostGroupId;
    }

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    public String getHostGroupName() {
        return hostGroupName;
    }

    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }

    public String getIscsiName() {
        return iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }

    public String getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(String authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public String getIscsiTargetDirection() {
        return iscsiTargetDirection;
    }

    public void setIscsiTargetDirection(String iscsiTargetDirection) {
        this.iscsiTargetDirection = iscsiTargetDirection;
    }

    public String getHostMode() {
        return hostMode;
    }

    public void setHostMode(String hostMode) {
        this.hostMode = hostMode;
    }

    public Integer[] getHostModeOptions() {
        return hostModeOptions;
    }

    public void setHostModeOptions(Integer[] hostModeOptions) {
        this.hostModeOptions = hostModeOptions;
    }

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public Boolean getIsDefined() {
        return isDefined;
    }

    public void setIsDefined(Boolean isDefined) {
        this.isDefined = isDefined;
    }

    /**
     * Both accessors carry the same JSON name, so reading and writing use the key "hostGroup";
     * without the annotations, Jackson would name the property "self" after the accessors.
     */
    @JsonProperty("hostGroup")
    public SearchHostGroup getSelf() {
        return self;
    }

    @JsonProperty("hostGroup")
    public void setSelf(SearchHostGroup self) {
        this.self = self;
    }
}
