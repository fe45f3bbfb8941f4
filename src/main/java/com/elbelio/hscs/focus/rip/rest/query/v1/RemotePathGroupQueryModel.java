package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * Query model for remote path group listing.
 */
public class RemotePathGroupQueryModel extends QueryModelBase {

    /**
     * Kept as a String of digits, not an Integer, so long serial numbers and leading zeros
     * survive; the pattern rejects empty values and signs.
     */
    @RestRequestMapKey("remoteSerialNumber")
    @ValidateConditionString(value = "remoteSerialNumber", regexp = "^[0-9]+$")
    private String remoteSerialNumber;

    /**
     * Unanchored alternatives of two-character type codes in either case.
     */
    @RestRequestMapKey("remoteStorageTypeId")
    @ValidateConditionString(value = "remoteStorageTypeId", regexp = "r9|R9|m8|M8|r8|R8|r7|R7|m7|M7|r5|R5|r6|R6")
    private String remoteStorageTypeId;

    /**
     * Parsed to an Integer, then limited to 0 to 254.
     */
    @RestRequestMapKey("pathGroupId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "pathGroupId", min = 0, max = 254)
    private Integer pathGroupId;

    /**
     * Gets the remoteSerialNumber.
     *
     * @return the remoteSerialNumber.
     */
    public String getRemoteSerialNumber() {
        return remoteSerialNumber;
    }

    /**
     * Sets the remoteSerialNumber.
     *
     * @param remoteSerialNumber
     *            the remoteSerialNumber to set.
     */
    public void setRemoteSerialNumber(String remoteSerialNumber) {
        this.remoteSerialNumber = remoteSerialNumber;
    }

    /**
     * Gets the remoteStorageTypeId.
     *
     * @return the remoteStorageTypeId.
     */
    public String getRemoteStorageTypeId() {
        return remoteStorageTypeId;
    }

    /**
     * Sets the remoteStorageTypeId.
     *
     * @param remoteStorageTypeId
     *            the remoteStorageTypeId to set.
     */
    public void setRemoteStorageTypeId(String remoteStorageTypeId) {
        this.remoteStorageTypeId = remoteStorageTypeId;
    }

    /**
     * Gets the pathGroupId.
     *
     * @return the pathGroupId.
     */
    public Integer getPathGroupId() {
        return pathGroupId;
    }

    /**
     * Sets the pathGroupId.
     *
     * @param pathGroupId
     *            the pathGroupId to set.
     */
    public void setPathGroupId(Integer pathGroupId) {
        this.pathGroupId = pathGroupId;
    }

}
