/*
 * Holds the snapshot group name and detail filters of a snapshot group query, with plain
 * accessors. The name follows the same character rule as the device group name but allows up to 32
 * characters, so it cannot start with a hyphen.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class SnapShotGroupQueryModel extends QueryModelBase {
    /* query strings*/
    @RestRequestMapKey("snapshotGroupName")
    @ValidateConditionString(value="snapshotGroupName",regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 32, defaultCheck=true)
    private String snapshotGroupName;
    
    /**
     * Only pair, in any case, passes; unlike the name field, no request key is declared here.
     */
    @ValidateConditionString(value="detailInfoType",regexp = "^(?i)(pair)(?-i)$")
    private String detailInfoType;

    /**
     * @return the snapshotGroupName
     */
    public String getSnapshotGroupName() {
        // Returns null until a value is set, since the fields have no initializer.
        return snapshotGroupName;
    }

    /**
     * @param snapshotGroupName the snapshotGroupName to set
     */
    public void setSnapshotGroupName(String snapshotGroupName) {
        this.snapshotGroupName = snapshotGroupName;
    }

    /**
     * @return the detailInfoType
     */
    public String getDetailInfoType() {
        return detailInfoType;
    }

    /**
     * @param detailInfoType the detailInfoType to set
     */
    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }
}
