package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body for the assign-mp-blade action, validated by the named XML rules.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-external-parity-groups_actions_assign-mp-blade.xml")
public class ExternalParityGroupAssignMpBladeModel extends TemplateBodyModelBase {

    /**
     * the MP blade ID
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "mpBladeId", min = 0, max = 15)
    private Integer mpBladeId;

    /**
     * getter for mpBladeId
     * @return the MP blade ID
     */
    public Integer getMpBladeId() {
        return mpBladeId;
    }
    
    

    /**
     * setter for mpBladeId
     * @param mpBladeId the MP blade ID
     */
    public void setMpBladeId(Integer mpBladeId) {
        this.mpBladeId = mpBladeId;
    }
    
}
