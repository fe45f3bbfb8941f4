package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

/**
 * Response body model pairing an fcInfoTypeId with a status string. Both are plain strings and
 * nothing here checks their values.
 */
public class FcGsGatherStatus extends BodyRootModelBase{
    private String  fcInfoTypeId;
    private String  status;
  
    /**
     * @return fcInfoTypeId を戻します。
     */
    public String getFcInfoTypeId() {
        return fcInfoTypeId;
    }
    /**
     * @param fcInfoTypeId セットする fcInfoTypeId。
     */
    public void setFcInfoTypeId(String fcInfoTypeId) {
        this.fcInfoTypeId = fcInfoTypeId;
    }
    /**
     * @return status を戻します。
     */
    public String getStatus() {
        return status;
    }
    /**
     * @param status セットする status。
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
