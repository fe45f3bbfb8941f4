/*
 * Carries the settings of one iSCSI remote path as a JAXB root element with nullable fields and
 * plain accessors, tied to its validation file by the class annotation. Some fields declare a
 * pattern or a port range, while the IP address, storage model and remote iSCSI port id declare
 * none. No method checks or combines fields.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB maps this class as a root element, named "remotePathIscsi" by default.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-remote-path-iscsi.xml")
public class RemotePathIscsi extends BodyRootModelBase{

    /** remote ISCSI port ID */
    private String remoteIscsiPortId;

    /** local port ID */
    @ValidateConditionString(value = "localPortId",
        regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String localPortId;

    /** remote storage ID */
    @ValidateConditionString(value = "remoteStorageDeviceId",
        regexp = "[0-9]{12}")
    private String remoteStorageDeviceId;

    /** remote storage serial number */
    @ValidateConditionString(value = "remoteSerialNumber",
        regexp = "^[0-9]+$")
    private String remoteSerialNumber;

    /** remote model */
    private String remoteStorageModel;

    /** remote storage type */
    @ValidateConditionString(value = "remoteStorageTypeId",
        regexp = "r9|R9|m8|M8|r8|R8|r7|R7|m7|M7|r5|R5|r6|R6")
    private String remoteStorageTypeId;

    /** remote port ID */
    @ValidateConditionString(value = "remotePortId",
        regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String remotePortId;

    /** remote IP address */
    private String remoteIpAddress;

    /** remote TCP port */
    @ValidateConditionInt(value = "remoteTcpPort",
        min = 1, max = 65535)
    private Integer remoteTcpPort;

    /** overwrite flag */
    Boolean isOverWritten;

    public String getRemoteIscsiPortId() {
        return remoteIscsiPortId;
    }
    public void setRemoteIscsiPortId(String remoteIscsiPortId) {
        this.remoteIscsiPortId = remoteIscsiPortId;
    }
    /**
     * localPortId and remotePortId declare the same pattern: "cl" in any letter case, one letter
     * or digit, a hyphen, then one letter. So "CL1-A" and "cl3-b" fit, but "CL1-1" does not.
     */
    public String getLocalPortId() {
        return localPortId;
    }
    public void setLocalPortId(String localPortId) {
        this.localPortId = localPortId;
    }
    /**
     * The twelve-digit rule comes only from {12} in the regexp, with no separate length bounds as
     * in RemotePair.
     */
    public String getRemoteStorageDeviceId() {
        return remoteStorageDeviceId;
    }
    public void setRemoteStorageDeviceId(String remoteStorageDeviceId) {
        this.remoteStorageDeviceId = remoteStorageDeviceId;
    }
    public String getRemoteStorageModel() {
        return remoteStorageModel;
    }
    public void setRemoteStorageModel(String remoteStorageModel) {
        this.remoteStorageModel = remoteStorageModel;
    }
    public String getRemoteSerialNumber() {
        return remoteSerialNumber;
    }
    public void setRemoteSerialNumber(String remoteSerialNumber) {
        this.remoteSerialNumber = remoteSerialNumber;
    }
    /**
     * The declared pattern lists fourteen alternatives, seven two-character codes each in lower
     * and upper case, so both "r9" and "R9" fit.
     */
    public String getRemoteStorageTypeId() {
        return remoteStorageTypeId;
    }
    public void setRemoteStorageTypeId(String remoteStorageTypeId) {
        this.remoteStorageTypeId = remoteStorageTypeId;
    }

    public String getRemotePortId() {
        return remotePortId;
    }
    public void setRemotePortId(String remotePortId) {
        this.remotePortId = remotePortId;
    }
    public String getRemoteIpAddress() {
        return remoteIpAddress;
    }
    public void setRemoteIpAddress(String remoteIpAddress) {
        this.remoteIpAddress = remoteIpAddress;
    }
    /**
     * Declared range is 1 to 65535, so 0 is outside it; null stays the unset state.
     */
    public Integer getRemoteTcpPort() {
        return remoteTcpPort;
    }
    public void setRemoteTcpPort(Integer remoteTcpPort) {
        this.remoteTcpPort = remoteTcpPort;
    }
    /**
     * isOverWritten has package access rather than private, so classes in this package can read or
     * set it without these accessors.
     */
    public Boolean getIsOverWritten() {
        return isOverWritten;
    }
    public void setIsOverWritten(Boolean isOverWritten) {
        this.isOverWritten = isOverWritten;
    }
}
