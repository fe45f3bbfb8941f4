/*
 * Holds the filters of a snapshot pair query: a group name, pvolLdevId, svolLdevId and muNumber,
 * each with its request key, optional Integer conversion and limits. The name rule matches the
 * snapshot group query, including its 32 character limit. Accessors only read and write fields
 * that start null, so null means the parameter was not given.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class SnapShotQueryModel extends QueryModelBase {

    /* query strings*/
    @RestRequestMapKey("snapshotGroupName")
    @ValidateConditionString(value="snapshotGroupName",regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 32, defaultCheck=true)
    private String snapshotGroupName = null;
    
    /**
     * Converted to an Integer and limited to 0 to 65279, the same limits as svolLdevId.
     */
    @RestRequestMapKey("pvolLdevId")
    @MapCvt(value=ToInt.class, type = 1)
    @ValidateConditionInt(value="pvolLdevId", min = 0, max = 65279)
    private Integer pvolLdevId = null;
    
    /**
     * Converted to an Integer and limited to 0 to 1023.
     */
    @RestRequestMapKey("muNumber")
    @MapCvt(value=ToInt.class, type = 1)
    @ValidateConditionInt(value="muNumber", min = 0, max = 1023)
    private Integer muNumber = null;
    
    @RestRequestMapKey("svolLdevId")
    @MapCvt(value=ToInt.class, type = 1)
    @ValidateConditionInt(value="svolLdevId", min = 0, max = 65279)
    private Integer svolLdevId = null;

    /**
     * @return the snapshotGroupName
     */
    public String getSnapshotGroupName() {
        // Returns the name as set; the declared limits are not checked here.
        return snapshotGroupName;
    }

    /**
     * @param snapshotGroupName the snapshotGroupName to set
     */
    public void setSnapshotGroupName(String snapshotGroupName) {
        this.snapshotGroupName = snapshotGroupName;
    }

    /**
     * @return the pvolLdevId
     */
    public Integer getPvolLdevId() {
        return pvolLdevId;
    }

    /**
     * @param pvolLdevId the pvolLdevId to set
     */
    public void setPvolLdevId(Integer pvolLdevId) {
        this.pvolLdevId = pvolLdevId;
    }

    /**
     * @return the muNumber
     */
    public Integer getMuNumber() {
        return muNumber;
    }

    /**
     * @param muNumber the muNumber to set
     */
    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }

    /**
     * @return the svolLdevId
     */
    public Integer getSvolLdevId() {
        return svolLdevId;
    }

    /**
     * @param svolLdevId the svolLdevId to set
     */
    public void setSvolLdevId(Integer svolLdevId) {
        this.svolLdevId = svolLdevId;
    }

}
