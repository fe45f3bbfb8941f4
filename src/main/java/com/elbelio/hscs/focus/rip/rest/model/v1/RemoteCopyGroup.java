/*
 * Carries a remote copy group body: names and ids for the group, its device groups and remote
 * storage, Integer mu, journal and serial numbers, a list of RemotePair entries and a Boolean
 * flag. It is a JAXB root element and names a validation rule file through ValidateCondition. The
 * class itself holds no validation logic, only getters and setters that store values as given.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * XmlRootElement lets JAXB marshal and unmarshal this class by itself as a document root; with no
 * name given, the element name comes from the class name.
 */
@XmlRootElement
@ValidateCondition(xml="validation-remoteMirrorCopygroup.xml")
public class RemoteCopyGroup extends BodyRootModelBase {

    /**
     * Every field starts as null explicitly, matching the Java default. All of them are boxed or
     * reference types, so null means the value was not supplied.
     */
    private String remoteMirrorCopyGroupId = null;
    private String copyGroupName = null;
    private String deviceGroup = null;
    private Integer muNumber = null;
    private Integer journalId = null;
    private Integer serialNum = null;
    /**
     * The setter keeps the caller's List, so changes made to it after setting show through
     * getCopyPairs.
     */
    private List<RemotePair> copyPairs = null;
    private String remoteStorageDeviceId = null;
    private String localDeviceGroupName = null;
    private String remoteDeviceGroupName = null;
    /**
     * As a boxed Boolean it uses a get-prefixed getter, so JavaBeans derives the property name
     * isSvolToKeepUsing and keeps the is prefix.
     */
    private Boolean isSvolToKeepUsing = null;

    
    
    public Boolean getIsSvolToKeepUsing() {
        return isSvolToKeepUsing;
    }
    public void setIsSvolToKeepUsing(Boolean isSvolToKeepUsing) {
        this.isSvolToKeepUsing = isSvolToKeepUsing;
    }
    public String getRemoteMirrorCopyGroupId() {
        return remoteMirrorCopyGroupId;
    }
    public void setRemoteMirrorCopyGroupId(String remoteMirrorCopyGroupId) {
        this.remoteMirrorCopyGroupId = remoteMirrorCopyGroupId;
    }
    public String getCopyGroupName() {
        return copyGroupName;
    }
    public void setCopyGroupName(String copyGroupName) {
        this.copyGroupName = copyGroupName;
    }
    public String getDeviceGroup() {
        return deviceGroup;
    }
    public void setDeviceGroup(String deviceGroup) {
        this.deviceGroup = deviceGroup;
    }
    public Integer getMuNumber() {
        return muNumber;
    }
    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }
    public Integer getJournalId() {
        return journalId;
    }
    public void setJournalId(Integer journalId) {
        this.journalId = journalId;
    }
    public Integer getSerialNum() {
        return serialNum;
    }
    public void setSerialNum(Integer serialNum) {
        this.serialNum = serialNum;
    }
    public List<RemotePair> getCopyPairs() {
        return copyPairs;
    }
    public void setCopyPairs(List<RemotePair> copyPairs) {
        this.copyPairs = copyPairs;
    }
    public String getRemoteStorageDeviceId() {
        return remoteStorageDeviceId;
    }
    public void setRemoteStorageDeviceId(String remoteStorageDeviceId) {
        this.remoteStorageDeviceId = remoteStorageDeviceId;
    }
    public String getLocalDeviceGroupName() {
        return localDeviceGroupName;
    }
    public void setLocalDeviceGroupName(String localDeviceGroupName) {
        this.localDeviceGroupName = localDeviceGroupName;
    }
    public String getRemoteDeviceGroupName() {
        return remoteDeviceGroupName;
    }
    public void setRemoteDeviceGroupName(String remoteDeviceGroupName) {
        this.remoteDeviceGroupName = remoteDeviceGroupName;
    }

    
    
}
