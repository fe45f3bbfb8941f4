/*
 * Links two devices by their String ids, self and partner, under a primitive long uk that reads 0
 * until set. RelationalEntityInformation holds these in an array.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class RelationalStoragePair {

    private long uk;
    private String selfDevId;
    private String partnerDevId;

    public long getUk() {
        return uk;
    }

    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getSelfDevId() {
        return selfDevId;
    }

    public void setSelfDevId(String selfDevId) {
        this.selfDevId = selfDevId;
    }

    public String getPartnerDevId() {
        return partnerDevId;
    }

    public void setPartnerDevId(String partnerDevId) {
        this.partnerDevId = partnerDevId;
    }
}
