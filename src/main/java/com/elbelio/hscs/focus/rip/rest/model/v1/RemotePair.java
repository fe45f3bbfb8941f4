/*
 * Holds one remote mirror copy pair as a bean of nullable fields with paired getters and setters,
 * marked as a JAXB root element and tied by class-level and field-level annotations to declared
 * validation constraints. Fields carrying @ValidateConditionString or @ValidateConditionInt state
 * a regexp, a length range or a numeric range, while the remaining fields, such as the per-volume
 * status strings, declare none. No method reads or combines fields: each accessor only returns or
 * replaces one field, so any checking happens wherever the annotations are evaluated, not in the
 * setters. Two nested enums give fixed status and modify-mode names with a locale-stable lowercase
 * form.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.Locale;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-remoteMirrorCopypair-create-add.xml")
public class RemotePair extends BodyRootModelBase{

    /**
     * Seven fixed status names. Nothing in this class reads them, and the status fields below are
     * plain strings rather than this enum type.
     */
    public static enum STATUS {
        PAIR, SMPL, PSUS, PSUE, COPY, SSWS, SSUS;

        public String toLowerCase() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    };

    /**
     * Two modify operations named SPLIT and RESYNC; toLowerCase works as in STATUS, giving "split"
     * and "resync".
     */
    public static enum ModifyMode {
        SPLIT, RESYNC;

        public String toLowerCase() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /**
     * The regexp lets the first character be a digit, a letter or one of . @ \ _ : , /. Later
     * characters come from a class where ",-/" is a range covering comma, hyphen, period and
     * slash, so a hyphen is accepted only after the first character: "grp-01" fits, "-grp" does
     * not. The declared length is 1 to 29.
     */
    @ValidateConditionString(value = "copyGroupName",
        regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*",
        minLength = 1,
        maxLength = 29,
        defaultCheck = true)
    private String copyGroupName = null;
    /**
     * Same character pattern as copyGroupName, but the declared maximum length is 31 rather than
     * 29, so a 30-character pair name fits here while a 30-character group name does not.
     */
    @ValidateConditionString(value = "copyPairName",
        regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*",
        minLength = 1,
        maxLength = 31,
        defaultCheck = true)
    private String copyPairName = null;
    /**
     * Only a minimum length of 1 is declared, with no pattern or maximum, so any non-empty string
     * meets this constraint.
     */
    @ValidateConditionString(value = "replicationType",
        minLength = 1,
        defaultCheck = true)
    private String replicationType = null;

    /**
     * Declared range is 1 to 3 inclusive. As a boxed Integer the field can stay null, which is
     * distinct from any value in that range.
     */
    @ValidateConditionInt(value = "replicationTypeInteger", min = 1, max = 3)
    private Integer replicationTypeInteger = null;

    /**
     * This and the other unannotated fields nearby declare no constraint; Boolean rather than
     * boolean keeps null apart from false.
     */
    private Boolean isNewGroupCreation = null;
    private String remoteMirrorCopyPairId = null;
    private String localStorageDeviceId = null;
    /**
     * Exactly twelve digits: the regexp allows only 0-9 and both length bounds are 12, so
     * "123456789012" fits while "12345678901" or a value containing a letter does not.
     * defaultCheck is false here, unlike the name fields above.
     */
    @ValidateConditionString(value = "remoteStorageDeviceId",
        regexp = "^[0-9]+$",
        minLength = 12,
        maxLength = 12,
        defaultCheck = false)
    private String remoteStorageDeviceId = null;
    /**
     * Same pattern and 1 to 31 length bounds as copyPairName.
     */
    @ValidateConditionString(value = "localDeviceGroupName",
        regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*",
        minLength = 1,
        maxLength = 31,
        defaultCheck = true)
    private String localDeviceGroupName = null;
    @ValidateConditionString(value = "remoteDeviceGroupName",
        regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*",
        minLength = 1,
        maxLength = 31,
        defaultCheck = true)
    private String remoteDeviceGroupName = null;
    /**
     * Declared inclusive range is 0 to 3, so 0 is a valid value and not an unset marker; null is
     * the unset state.
     */
    @ValidateConditionInt(value = "muNumber",
        min = 0, max = 3)
    private Integer muNumber = null;
    /**
     * Declared inclusive range is 0 to 31.
     */
    @ValidateConditionInt(value = "quorumDiskId",
        min = 0, max = 31)
    private Integer quorumDiskId = null;
    private Boolean isConsistencyGroup = null;
    /**
     * Declared inclusive range is 0 to 1023. Nothing in this class ties it to isConsistencyGroup,
     * so setting one does not set or clear the other.
     */
    @ValidateConditionInt(value = "consistencyGroupId",
        min = 0, max = 1023)
    private Integer consistencyGroupId = null;
    /**
     * pvolLdevId and svolLdevId share the declared range 0 to 65279, and pvolJournalId and
     * svolJournalId share 0 to 255.
     */
    @ValidateConditionInt(value = "pvolLdevId",
        min = 0, max = 65279)
    private Integer pvolLdevId = null;
    @ValidateConditionInt(value = "pvolJournalId",
        min = 0, max = 255)
    private Integer pvolJournalId = null;
    @ValidateConditionInt(value = "svolLdevId",
        min = 0, max = 65279)
    private Integer svolLdevId = null;
    @ValidateConditionInt(value = "svolJournalId",
        min = 0, max = 255)
    private Integer svolJournalId = null;
    /**
     * Four case-insensitive alternatives, "data", "status", "never" and "async", so "DATA" or
     * "Never" also fit. The 4 to 6 length bounds match those words, whose lengths are 4, 6, 5 and
     * 5.
     */
    @ValidateConditionString(value = "fenceLevel",
        regexp = {"(?i)data", "(?i)status", "(?i)never", "(?i)async"},
        minLength = 4,
        maxLength = 6)
    private String fenceLevel = null;
    /**
     * Declared range is 1 to 15 inclusive; unlike muNumber, 0 lies outside it.
     */
    @ValidateConditionInt(value = "copyPace",
        min=1, max=15)
    private Integer copyPace = null;
    private Boolean doInitialCopy = null;
    /**
     * Accepts case-insensitive "cyl" or "trk", and the 1 to 3 length bounds admit both
     * three-letter words. A blank line separates the annotation from bitmapDifferenceManagement,
     * but it still applies to that field because an annotation attaches to the next declaration.
     */
    @ValidateConditionString(value = "bitmapDifferenceManagement",
        regexp = {"(?i)cyl", "(?i)trk"},
        minLength = 1,
        maxLength = 3,
        defaultCheck = false)

    private String bitmapDifferenceManagement = null;
    private Boolean doDeltaResyncSuspend = null;
    /**
     * Declared range is 0 to 255 inclusive.
     */
    @ValidateConditionInt(value = "pathGroupId",
        min = 0, max = 255)
    private Integer pathGroupId = null;
    private Boolean isDataReductionForceCopy = null;

    /**
     * From here to the end of the field list no validation annotation appears. These fields hold
     * strings, integers and flags exactly as set, with no format imposed by this class.
     */
    private String pvolStatus = null;
    private String svolStatus = null;
    private String pvolDifferenceDataManagement = null;
    private String svolDifferenceDataManagement = null;

    private String pvolProcessingStatus = null;
    private String svolProcessingStatus = null;
    private String pvolIOMode = null;
    private String svolIOMode = null;
    private String pvolStorageDeviceId = null;
    private String svolStorageDeviceId = null;
    private Integer copyProgressRate = null;
    private String localOrRemote = null;
    private String m = null;
    private String tid = null;
    private String lu = null;
    private String primaryOrSecondary = null;
    private String portNumber = null;
    private String cm = null;
    private String ap = null;
    private String em = null;
    private String externalSeqNumber = null;
    private String externalLdev = null;

    private String transitionStatus = null;
    private String deltaStatus = null;
    private String svolAccessMode = null;

    private String svolOperationMode = null;
    private Boolean doPvolWriteProtect = null;
    private Boolean doDataSuspend = null;
    private Boolean doFailback = null;
    private Integer failbackMuNumber = null;
    private Boolean doSwapSvol = null;
    private Boolean doSwapPvol = null;
    private Boolean isSvolToKeepUsing = null;
    /**
     * Every accessor below returns or stores the field reference directly. Setters do no checking,
     * so an out-of-range value such as muNumber 7 is stored as given; only the field annotations
     * describe the allowed range.
     */
    public String getCopyGroupName() {
        return copyGroupName;
    }
    public void setCopyGroupName(String copyGroupName) {
        this.copyGroupName = copyGroupName;
    }
    public String getCopyPairName() {
        return copyPairName;
    }
    public void setCopyPairName(String copyPairName) {
        this.copyPairName = copyPairName;
    }
    public String getReplicationType() {
        return replicationType;
    }
    public void setReplicationType(String replicationType) {
        this.replicationType = replicationType;
    }
    /**
     * replicationType and replicationTypeInteger are separate fields with separate accessors, and
     * setting one leaves the other unchanged.
     */
    public Integer getReplicationTypeInteger() {
        return replicationTypeInteger;
    }
    public void setReplicationTypeInteger(Integer replicationTypeInteger) {
        this.replicationTypeInteger = replicationTypeInteger;
    }
    public String getRemoteMirrorCopyPairId() {
        return remoteMirrorCopyPairId;
    }
    public void setRemoteMirrorCopyPairId(String remoteMirrorCopyPairId) {
        this.remoteMirrorCopyPairId = remoteMirrorCopyPairId;
    }
    public String getLocalStorageDeviceId() {
        return localStorageDeviceId;
    }
    public void setLocalStorageDeviceId(String localStorageDeviceId) {
        this.localStorageDeviceId = localStorageDeviceId;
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
    public Integer getMuNumber() {
        return muNumber;
    }
    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }
    public Integer getQuorumDiskId() {
        return quorumDiskId;
    }
    public void setQuorumDiskId(Integer quorumDiskId) {
        this.quorumDiskId = quorumDiskId;
    }
    /**
     * Boolean accessors use the get prefix, as in getIsConsistencyGroup, so bean introspection
     * names the property "isConsistencyGroup" with the "is" kept. A plain "is" getter would not be
     * recognised for a boxed Boolean anyway.
     */
    public Boolean getIsConsistencyGroup() {
        return isConsistencyGroup;
    }
    public void setIsConsistencyGroup(Boolean isConsistencyGroup) {
        this.isConsistencyGroup = isConsistencyGroup;
    }
    public Integer getConsistencyGroupId() {
        return consistencyGroupId;
    }
    public void setConsistencyGroupId(Integer consistencyGroupId) {
        this.consistencyGroupId = consistencyGroupId;
    }
    public Integer getPvolLdevId() {
        return pvolLdevId;
    }
    public void setPvolLdevId(Integer pvolLdevId) {
        this.pvolLdevId = pvolLdevId;
    }
    public Integer getPvolJournalId() {
        return pvolJournalId;
    }
    public void setPvolJournalId(Integer pvolJournalId) {
        this.pvolJournalId = pvolJournalId;
    }
    public Integer getSvolLdevId() {
        return svolLdevId;
    }
    public void setSvolLdevId(Integer svolLdevId) {
        this.svolLdevId = svolLdevId;
    }
    public Integer getSvolJournalId() {
        return svolJournalId;
    }
    public void setSvolJournalId(Integer svolJournalId) {
        this.svolJournalId = svolJournalId;
    }
    public String getFenceLevel() {
        return fenceLevel;
    }
    public void setFenceLevel(String fenceLevel) {
        this.fenceLevel = fenceLevel;
    }
    public Integer getCopyPace() {
        return copyPace;
    }
    public void setCopyPace(Integer copyPace) {
        this.copyPace = copyPace;
    }
    public Boolean getDoInitialCopy() {
        return doInitialCopy;
    }
    public void setDoInitialCopy(Boolean doInitialCopy) {
        this.doInitialCopy = doInitialCopy;
    }
    public String getBitmapDifferenceManagement() {
        return bitmapDifferenceManagement;
    }
    public void setBitmapDifferenceManagement(String bitmapDifferenceManagement) {
        this.bitmapDifferenceManagement = bitmapDifferenceManagement;
    }
    public Boolean getDoDeltaResyncSuspend() {
        return doDeltaResyncSuspend;
    }
    public void setDoDeltaResyncSuspend(Boolean doDeltaResyncSuspend) {
        this.doDeltaResyncSuspend = doDeltaResyncSuspend;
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
    public String getPvolDifferenceDataManagement() {
        return pvolDifferenceDataManagement;
    }
    public void setPvolDifferenceDataManagement(String pvolDifferenceDataManagement) {
        this.pvolDifferenceDataManagement = pvolDifferenceDataManagement;
    }
    public String getSvolDifferenceDataManagement() {
        return svolDifferenceDataManagement;
    }
    public void setSvolDifferenceDataManagement(String svolDifferenceDataManagement) {
        this.svolDifferenceDataManagement = svolDifferenceDataManagement;
    }
    public String getPvolProcessingStatus() {
        return pvolProcessingStatus;
    }
    public void setPvolProcessingStatus(String pvolProcessingStatus) {
        this.pvolProcessingStatus = pvolProcessingStatus;
    }
    public String getSvolProcessingStatus() {
        return svolProcessingStatus;
    }
    public void setSvolProcessingStatus(String svolProcessingStatus) {
        this.svolProcessingStatus = svolProcessingStatus;
    }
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
    public String getSvolStorageDeviceId() {
        return svolStorageDeviceId;
    }
    public void setSvolStorageDeviceId(String svolStorageDeviceId) {
        this.svolStorageDeviceId = svolStorageDeviceId;
    }
    public String getDeltaStatus() {
        return deltaStatus;
    }
    public void setDeltaStatus(String deltaStatus) {
        this.deltaStatus = deltaStatus;
    }
    public String getTransitionStatus() {
        return transitionStatus;
    }
    public void setTransitionStatus(String transitionStatus) {
        this.transitionStatus = transitionStatus;
    }
    public Integer getCopyProgressRate() {
        return copyProgressRate;
    }
    public void setCopyProgressRate(Integer copyProgressRate) {
        this.copyProgressRate = copyProgressRate;
    }
    public String getLocalOrRemote() {
        return localOrRemote;
    }
    public void setLocalOrRemote(String localOrRemote) {
        this.localOrRemote = localOrRemote;
    }
    public String getM() {
        return m;
    }
    public void setM(String m) {
        this.m = m;
    }
    public String getTid() {
        return tid;
    }
    public void setTid(String tid) {
        this.tid = tid;
    }
    public String getLu() {
        return lu;
    }
    public void setLu(String lu) {
        this.lu = lu;
    }
    public String getPrimaryOrSecondary() {
        return primaryOrSecondary;
    }
    public void setPrimaryOrSecondary(String primaryOrSecondary) {
        this.primaryOrSecondary = primaryOrSecondary;
    }
    public String getPortNumber() {
        return portNumber;
    }
    public void setPortNumber(String portNumber) {
        this.portNumber = portNumber;
    }
    public String getCm() {
        return cm;
    }
    public void setCm(String cm) {
        this.cm = cm;
    }
    public String getAp() {
        return ap;
    }
    public void setAp(String ap) {
        this.ap = ap;
    }
    public String getEm() {
        return em;
    }
    public void setEm(String em) {
        this.em = em;
    }
    public String getExternalSeqNumber() {
        return externalSeqNumber;
    }
    public void setExternalSeqNumber(String externalSeqNumber) {
        this.externalSeqNumber = externalSeqNumber;
    }
    public String getExternalLdev() {
        return externalLdev;
    }
    public void setExternalLdev(String externalLdev) {
        this.externalLdev = externalLdev;
    }
    public String getSvolAccessMode() {
        return svolAccessMode;
    }
    public void setSvolAccessMode(String svolAccessMode) {
        this.svolAccessMode = svolAccessMode;
    }
    public String getSvolOperationMode() {
        return svolOperationMode;
    }
    public void setSvolOperationMode(String svolOperationMode) {
        this.svolOperationMode = svolOperationMode;
    }
    public Boolean getDoPvolWriteProtect() {
        return doPvolWriteProtect;
    }
    public void setDoPvolWriteProtect(Boolean doPvolWriteProtect) {
        this.doPvolWriteProtect = doPvolWriteProtect;
    }
    public Boolean getDoDataSuspend() {
        return doDataSuspend;
    }
    public void setDoDataSuspend(Boolean doDataSuspend) {
        this.doDataSuspend = doDataSuspend;
    }
    public Boolean getDoFailback() {
        return doFailback;
    }
    public void setDoFailback(Boolean doFailback) {
        this.doFailback = doFailback;
    }
    /**
     * failbackMuNumber declares no range, unlike muNumber's 0 to 3.
     */
    public Integer getFailbackMuNumber() {
        return failbackMuNumber;
    }
    public void setFailbackMuNumber(Integer failbackMuNumber) {
        this.failbackMuNumber = failbackMuNumber;
    }
    public Boolean getDoSwapSvol() {
        return doSwapSvol;
    }
    public void setDoSwapSvol(Boolean doSwapSvol) {
        this.doSwapSvol = doSwapSvol;
    }
    public Boolean getDoSwapPvol() {
        return doSwapPvol;
    }
    public void setDoSwapPvol(Boolean doSwapPvol) {
        this.doSwapPvol = doSwapPvol;
    }
    public Boolean getIsSvolToKeepUsing() {
        return isSvolToKeepUsing;
    }
    public void setIsSvolToKeepUsing(Boolean isSvolToKeepUsing) {
        this.isSvolToKeepUsing = isSvolToKeepUsing;
    }
    public Boolean getIsNewGroupCreation() {
        return isNewGroupCreation;
    }
    public void setIsNewGroupCreation(Boolean isNewGroupCreation) {
        this.isNewGroupCreation = isNewGroupCreation;
    }

    public Integer getPathGroupId() {
        return pathGroupId;
    }

    public void setPathGroupId(Integer pathGroupId) {
        this.pathGroupId = pathGroupId;
    }

    /**
     * @return the isDataReductionForceCopy
     */
    public Boolean getIsDataReductionForceCopy() {
        return isDataReductionForceCopy;
    }

    /**
     * @param isDataReductionForceCopy the isDataReductionForceCopy to set
     */
    public void setIsDataReductionForceCopy(Boolean isDataReductionForceCopy) {
        this.isDataReductionForceCopy = isDataReductionForceCopy;
    }
}
