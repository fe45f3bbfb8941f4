/*
 * Request body for resyncing a remote pair, bound as an XML root element. Its fields carry
 * validator annotations, and the class-level condition names
 * validation-remoteMirrorCopypair-action.xml. It adds replication, failback, swap, fence,
 * consistency-group and copy-pace settings to ModifyPairTemplate, each as a plain getter/setter
 * property.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-remoteMirrorCopypair-action.xml")
public class ResyncRemotePairTemplate extends ModifyPairTemplate {

    /**
     * When given, it must be at least one character long; defaultCheck is passed to the validator
     * as true.
     */
    @ValidateConditionString(value = "replicationType", minLength = 1, defaultCheck = true)
    private String replicationType = null;

    /**
     * Allowed range is 1 to 3; null means the value was not supplied.
     */
    @ValidateConditionInt(value = "replicationTypeInteger", min = 1, max = 3)
    private Integer replicationTypeInteger = null;

    /**
     * The Boolean flags default to false rather than null and carry no validation annotation.
     */
    private Boolean doFailback = false;

    /**
     * MU number range is 0 to 3 inclusive.
     */
    @ValidateConditionInt(value = "failbackMuNumber", min = 0, max = 3)
    private Integer failbackMuNumber = null;

    private Boolean doSwapSvol = false;

    private Boolean doSwapPvol = false;

    /**
     * Each pattern ignores case, and the length bounds fit the three words: "data" has 4 letters,
     * "never" 5, "status" 6. So "STATUS" passes, while "async" fails the patterns.
     */
    @ValidateConditionString(value = "fenceLevel",
            regexp = { "(?i)data", "(?i)status", "(?i)never" },
            minLength = 4, maxLength = 6)
    private String fenceLevel = null;

    private Boolean isConsistencyGroup = false;

    /**
     * Range is 0 to 1023 inclusive; null leaves it unset.
     */
    @ValidateConditionInt(value = "consistencyGroupId", min = 0, max = 1023)
    private Integer consistencyGroupId = null;

    /**
     * Range is 1 to 15, the same bounds as the local resync template's copy pace.
     */
    @ValidateConditionInt(value = "copyPace", min = 1, max = 15)
    private Integer copyPace = null;

    public String getReplicationType() {

        return replicationType;
    }

    public void setReplicationType(String replicationType) {

        this.replicationType = replicationType;
    }

    public Integer getReplicationTypeInteger() {

        return replicationTypeInteger;
    }

    public void setReplicationTypeInteger(Integer replicationTypeInteger) {

        this.replicationTypeInteger = replicationTypeInteger;
    }

    public Boolean getDoFailback() {

        return doFailback;
    }

    public void setDoFailback(Boolean doFailback) {

        this.doFailback = doFailback;
    }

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

    public String getFenceLevel() {

        return fenceLevel;
    }

    public void setFenceLevel(String fenceLevel) {

        this.fenceLevel = fenceLevel;
    }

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

    public Integer getCopyPace() {

        return copyPace;
    }

    public void setCopyPace(Integer copyPace) {

        this.copyPace = copyPace;
    }
}
