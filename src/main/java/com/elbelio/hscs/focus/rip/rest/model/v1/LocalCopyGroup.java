/*
 * Models a local copy group: its id and name, the device group names for the primary and secondary
 * sides, a mirror unit number, a journal id and serial number, the member pairs, and a
 * force-delete flag. The class names a validation rule file and has no field-level annotations.
 * All fields start at null, and the accessors store and return references unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The rule file is named at class level only, so any checks come from that file, not from the
 * fields.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-localCloneCopygroup.xml")
public class LocalCopyGroup extends BodyRootModelBase {

    private String localCloneCopygroupId = null;
    private String copyGroupName = null;
    private String pvolDeviceGroupName = null;
    private String svolDeviceGroupName = null;
    private String deviceGroupName = null;
    private Integer muNumber = null;
    /**
     * journalId is a String here, while Journal holds it as an Integer. Moving a value between the
     * two models needs an explicit conversion.
     */
    private String journalId = null;
    private Integer serialNum = null;
    /**
     * The pair list is stored and returned by reference, so edits made through getCopyPairs change
     * this group's members.
     */
    private List<LocalPair> copyPairs = null;
    /**
     * As a Boolean wrapper, null means the flag was not supplied, which differs from an explicit
     * false.
     */
    private Boolean forceDelete = null;

    public String getLocalCloneCopygroupId() {
        return localCloneCopygroupId;
    }

    public void setLocalCloneCopygroupId(String localCloneCopygroupId) {
        this.localCloneCopygroupId = localCloneCopygroupId;
    }

    public String getCopyGroupName() {
        return copyGroupName;
    }

    public void setCopyGroupName(String copyGroupName) {
        this.copyGroupName = copyGroupName;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public Integer getMuNumber() {
        return muNumber;
    }

    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }

    public String getJournalId() {
        return journalId;
    }

    public void setJournalId(String journalId) {
        this.journalId = journalId;
    }

    public Integer getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(Integer serialNum) {
        this.serialNum = serialNum;
    }

    public List<LocalPair> getCopyPairs() {
        return copyPairs;
    }

    public void setCopyPairs(List<LocalPair> copyPairs) {
        this.copyPairs = copyPairs;
    }

    public String getPvolDeviceGroupName() {
        return pvolDeviceGroupName;
    }

    public void setPvolDeviceGroupName(String pvolDeviceGroupName) {
        this.pvolDeviceGroupName = pvolDeviceGroupName;
    }

    public String getSvolDeviceGroupName() {
        return svolDeviceGroupName;
    }

    public void setSvolDeviceGroupName(String svolDeviceGroupName) {
        this.svolDeviceGroupName = svolDeviceGroupName;
    }

    public Boolean getForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(Boolean forceDelete) {
        this.forceDelete = forceDelete;
    }

}
