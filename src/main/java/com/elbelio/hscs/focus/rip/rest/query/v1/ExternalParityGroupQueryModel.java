/*
 * Holds the optional detailInfoType of the external parity group list, a comma-separated,
 * case-insensitive list of FMC, externalVolume, virtualSerialNumber, savingInfo, class and qos;
 * fmc,QoS passes, while an empty item, as in fmc,,qos, fails.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * エクスターナルパリティグループ一覧取得用クエリモデルクラス。
 */
public class ExternalParityGroupQueryModel extends QueryModelBase {
    
    // detailInfoType
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value="detailInfoType", regexp = "(?i)^(FMC|externalVolume|virtualSerialNumber|savingInfo|class|qos)(,(FMC|externalVolume|virtualSerialNumber|savingInfo|class|qos))*$")
    private String detailInfoType;
    
    /** detailInfoType **/
    public String getDetailInfoType() {
        return detailInfoType;
    }
    
    /** detailInfoType **/
    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }
}
