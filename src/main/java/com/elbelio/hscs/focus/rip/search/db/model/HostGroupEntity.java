package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

/**
 * Base database row for host group information.
 *
 */
public class HostGroupEntity extends DatabaseEntity {

    /**
     * Row key for this host group; LunEntity, HostWwnEntity and HostIscsiEntity point at it
     * through their hostGroupUk fields.
     */
    @DbUnique
    private long uk;

    /**
     * Reference to {@link PortEntity}.
     */
    @DbIndex
    private long portUk;

    /**
     * Indexed so all host groups of one storage device can be fetched together.
     */
    @DbIndex
    private String storageDeviceId;

    /**
     * Host group ID of the target host group.
     *   - The host group ID consists of the port ID and the host group number.
     *   - When using the host group ID in a URL, specify only the host group ID.
     */
    @DbIndex
    private String hostGroupId;

    /**
     * Port ID value of the port in which the specified host group is defined.
     */
    private String portId;

    /**
     * Host group number of the host group.
     */
    private Integer hostGroupNumber;

    /**
     * Host group name of the host group.
     * To distinguish from other ports use the combination of <portId> and <hostGroupNumber>
     */
    private String hostGroupName;

    /**
     * iSCSI name of the host group.
     */
    private String iscsiName;

    /**
     * Indicates the iSCSI authentication mode for the iSCSI target.
     */
    private String authenticationMode;

    /**
     * Indicates the direction of iSCSI target authentication.
     */
    private String iscsiTargetDirection;

    /**
     * Host mode that is set to the host group.
     */
    private String hostMode;

    /**
     * Host mode options. If multiple options are set, they are separated by commas.
     */
    private Integer[] hostModeOptions;

    /**
     * Resource group ID.
     * Reference to {@link ResourceGroupEntity}.
     */
    private Integer resourceGroupId;

    /**
     * For the REST API internal use
     */
    private Boolean isDefined;

    /**
     * No-argument constructor; every field starts at its Java default, so portUk is 0 and all
     * boxed fields are null.
     */
    public HostGroupEntity() {
    }

    /**
     * Exposes the DbUnique key through the DatabaseEntity contract.
     */
    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public String getHostMode() {
        return hostMode;
    }

    public void setHostMode(String hostMode) {
        this.hostMode = hostMode;
    }

    /**
     * Host group id as stored; its comment says it combines port id and host group number, but
     * nothing here checks that portId and hostGroupNumber agree with it.
     */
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

    /**
     * Returns the stored array itself, not a copy, so changes made by a caller show up in this
     * entity.
     */
    public Integer[] getHostModeOptions() {
        return hostModeOptions;
    }

    /**
     * Keeps the caller's array reference as given; null is accepted and means no options were
     * recorded.
     */
    public void setHostModeOptions(Integer[] hostModeOptions) {
        this.hostModeOptions = hostModeOptions;
    }

    /**
     * Returns 0 if no port was linked, since portUk has no -1 default, unlike the uk links in the
     * middle tables.
     */
    public long getPortUk() {
        return portUk;
    }

    public void setPortUk(long portUk) {
        this.portUk = portUk;
    }

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    /**
     * Null means the defined state was never set; callers must not unbox it without checking.
     */
    public Boolean getIsDefined() {
        return isDefined;
    }

    public void setIsDefined(Boolean isDefined) {
        this.isDefined = isDefined;
    }
}
