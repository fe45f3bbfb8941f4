/*
 * Carries the attributes of one remote replication pair as a JAXB root element built on
 * BodyRootModelBase. Each value sits in a private field behind a public getter and setter that
 * only read or write that field. No validation, conversion or defaulting happens here, so whatever
 * a caller sets, null included, is exactly what a later reader gets back.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RemoteReplication extends BodyRootModelBase {

    /**
     * All fields start as null and use boxed or reference types, so an unset value stays
     * distinguishable from 0, false or an empty string.
     */
    private String remoteReplicationId = null;
    private Integer muNumber = null;
    private String replicationType = null;
    /**
     * The pvol and svol fields mirror each other one to one: ldev id, journal id, status, IO mode,
     * storage device id, storage type and serial. Each is set on its own, and no method links a
     * pvol value to its svol partner.
     */
    private Integer pvolLdevId = null;
    private Integer svolLdevId = null;
    /**
     * Kept as a free-form String; no set of allowed values is checked in this class.
     */
    private String fenceLevel = null;
    private Integer pvolJournalId = null;
    private Integer svolJournalId = null;
    /**
     * Left null when not set; no accessor substitutes a default id.
     */
    private Integer quorumDiskId = null;
    private String pvolStatus = null;
    private String svolStatus = null;
    /**
     * Integer rather than int, so absence is held as null rather than as a sentinel number.
     */
    private Integer consistencyGroupId = null;
    private String pvolIOMode = null;
    private String svolIOMode = null;
    /**
     * Storage identities are Strings, serial numbers included, so leading zeros or non-digit
     * characters pass through unchanged.
     */
    private String pvolStorageDeviceId = null;
    private String pvolStorageType = null;
    private String pvolStorageSerial = null;
    private String svolStorageDeviceId = null;
    private String svolStorageType = null;
    private String svolStorageSerial = null;
    /**
     * Status values such as this one and deltaStatus are stored verbatim; no enum or parsing
     * constrains them.
     */
    private String transitionStatus = null;
    /**
     * Accepts any Integer, including negatives or 0, because the setter performs no range check.
     */
    private Integer copyPace = null;
    private Integer pathGroupId = null;
    private String deltaStatus = null;

    public String getRemoteReplicationId() {
        return remoteReplicationId;
    }

    public void setRemoteReplicationId(String remoteReplicationId) {
        this.remoteReplicationId = remoteReplicationId;
    }

    public Integer getMuNumber() {
        return muNumber;
    }

    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }

    public String getReplicationType() {
        return replicationType;
    }

    public void setReplicationType(String replicationType) {
        this.replicationType = replicationType;
    }

    public Integer getPvolLdevId() {
        return pvolLdevId;
    }

    public void setPvolLdevId(Integer pvolLdevId) {
        this.pvolLdevId = pvolLdevId;
    }

    public Integer getSvolLdevId() {
        return svolLdevId;
    }

    public void setSvolLdevId(Integer svolLdevId) {
        this.svolLdevId = svolLdevId;
    }

    public String getFenceLevel() {
        return fenceLevel;
    }

    public void setFenceLevel(String fenceLevel) {
        this.fenceLevel = fenceLevel;
    }

    public Integer getPvolJournalId() {
        return pvolJournalId;
    }

    public void setPvolJournalId(Integer pvolJournalId) {
        this.pvolJournalId = pvolJournalId;
    }

    public Integer getSvolJournalId() {
        return svolJournalId;
    }

    public void setSvolJournalId(Integer svolJournalId) {
        this.svolJournalId = svolJournalId;
    }

    public Integer getQuorumDiskId() {
        return quorumDiskId;
    }

    public void setQuorumDiskId(Integer quorumDiskId) {
        this.quorumDiskId = quorumDiskId;
    }

    public String getPvolStatus() {
        return pvolStatus;
    }

    public void setPvolStatus(String pvolStatus) {
        this.pvolStatus = pvolStatus;
    }

    public String getSvolStatus() {
        return svolStatus;
    }

    public void setSvolStatus(String svolStatus) {
        this.svolStatus = svolStatus;
    }

    public Integer getConsistencyGroupId() {
        return consistencyGroupId;
    }

    public void setConsistencyGroupId(Integer consistencyGroupId) {
        this.consistencyGroupId = consistencyGroupId;
    }

    /**
     * Bean-style tools see the property name derived from this getter and setter, not from the
     * field, so renaming one half of a pair changes or splits the exposed property.
     */
    public String getPvolIOMode() {
        return pvolIOMode;
    }

    public void setPvolIOMode(String pvolIOMode) {
        this.pvolIOMode = pvolIOMode;
    }

    public String getSvolIOMode() {
        return svolIOMode;
    }

    public void setSvolIOMode(String svolIOMode) {
        this.svolIOMode = svolIOMode;
    }

    public String getPvolStorageDeviceId() {
        return pvolStorageDeviceId;
    }

    public void setPvolStorageDeviceId(String pvolStorageDeviceId) {
        this.pvolStorageDeviceId = pvolStorageDeviceId;
    }

    public String getPvolStorageType() {
        return pvolStorageType;
    }

    public void setPvolStorageType(String pvolStorageType) {
        this.pvolStorageType = pvolStorageType;
    }

    public String getPvolStorageSerial() {
        return pvolStorageSerial;
    }

    public void setPvolStorageSerial(String pvolStorageSerial) {
        this.pvolStorageSerial = pvolStorageSerial;
    }

    public String getSvolStorageDeviceId() {
        return svolStorageDeviceId;
    }

    public void setSvolStorageDeviceId(String svolStorageDeviceId) {
        this.svolStorageDeviceId = svolStorageDeviceId;
    }

    public String getSvolStorageType() {
        return svolStorageType;
    }

    public void setSvolStorageType(String svolStorageType) {
        this.svolStorageType = svolStorageType;
    }

    public String getSvolStorageSerial() {
        return svolStorageSerial;
    }

    public void setSvolStorageSerial(String svolStorageSerial) {
        this.svolStorageSerial = svolStorageSerial;
    }

    public String getTransitionStatus() {
        return transitionStatus;
    }

    public void setTransitionStatus(String transitionStatus) {
        this.transitionStatus = transitionStatus;
    }

    public Integer getCopyPace() {
        return copyPace;
    }

    public void setCopyPace(Integer copyPace) {
        this.copyPace = copyPace;
    }

    public Integer getPathGroupId() {
        return pathGroupId;
    }

    public void setPathGroupId(Integer pathGroupId) {
        this.pathGroupId = pathGroupId;
    }

    /**
     * Like every other accessor here, it returns the stored reference with no fallback value.
     */
    public String getDeltaStatus() {
        return deltaStatus;
    }

    public void setDeltaStatus(String deltaStatus) {
        this.deltaStatus = deltaStatus;
    }
}
