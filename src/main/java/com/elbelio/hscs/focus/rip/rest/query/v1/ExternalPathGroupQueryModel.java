/*
 * Holds the query parameters for getting external path groups. externalParityGroupId must be
 * digits, one hyphen, then digits, such as 1-2. ldevId is converted to Integer and bounded 0x0000
 * to 0xFEFF, that is 0 to 65279. headPathGroupId has a conversion and a 0 to 0xF6FF bound but no
 * RestRequestMapKey. All three start null.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>外部パスグループ取得請求のクエリモデル</p>
 */
@XmlRootElement
public class ExternalPathGroupQueryModel extends QueryModelBase {
    
    // externalParityGroupId
    @RestRequestMapKey("externalParityGroupId")
    @ValidateConditionString(value="externalParityGroupId", regexp="^[0-9]+[-]{1}[0-9]+$")
    private String externalParityGroupId = null;
    
    // ldevId
    @RestRequestMapKey("ldevId")
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="ldevId", min=0x0000, max=0xFEFF)
    private Integer ldevId = null;
    
    // headPathGroupId
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="headPathGroupId", min=0x0000, max=0xF6FF)
    private Integer headPathGroupId = null;
    
    /**
     * @return externalParityGroupId
     */
    public String getExternalParityGroupId() {
        return externalParityGroupId;
    }
    
    /**
     * @param externalParityGroupId セットする externalParityGroupId
     */
    public void setExternalParityGroupId(String externalParityGroupId) {
        this.externalParityGroupId = externalParityGroupId;
    }
    
    /**
     * @return ldevId
     */
    public Integer getLdevId() {
        // With the 0xFEFF bound, 65279 passes and 65280 (0xFF00) fails.
        return ldevId;
    }
    
    /**
     * @param ldevId セットする ldevId
     */
    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }
    
    /**
     * @return headPathGroupId
     */
    public Integer getHeadPathGroupId() {
        // With the 0xF6FF bound, 63231 passes and 63232 (0xF700) fails.
        return headPathGroupId;
    }
    
    /**
     * @param headPathGroupId セットする headPathGroupId
     */
    public void setHeadPathGroupId(Integer headPathGroupId) {
        this.headPathGroupId = headPathGroupId;
    }
    
}
