package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Class: LdevAssignMpBladeModel
 * <p>
 * For conversion between json and object mapping of the mp blade ID.
 * </p>
 * 
 * LdevAssignMpBladeModel is the input model class of assign-mp-blade.
 * @attribute mpBladeId:Specifies the MP blade ID to assign.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-ldevs_actions_assign-mp-blade.xml")
public class LdevAssignMpBladeModel extends TemplateBodyModelBase {

    /**
     * Converts the JSON value to an int. Validation then limits it to 0 through 15; values outside
     * that range are rejected before the job runs.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "mpBladeId", min = 0, max = 15)
    private Integer mpBladeId;
    
    /**
     * May return null when the field is missing from the request body.
     */
    public Integer getMpBladeId() {
        return mpBladeId;
    }

    public void setMpBladeId(Integer mpBladeId) {
        this.mpBladeId = mpBladeId;
    }
}
