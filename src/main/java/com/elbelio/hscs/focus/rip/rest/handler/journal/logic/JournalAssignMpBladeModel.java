package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body for assigning an MP blade to a journal
 */
@XmlRootElement
@ValidateCondition(xml = "validation-journals_actions_assign-mp-blade.xml")
public class JournalAssignMpBladeModel extends TemplateBodyModelBase {

    /** MP Blade ID */
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="mpBladeId", min=0, max=15)
    private Integer mpBladeId;

    /**
     * <p>get MpBlade ID</p>
     * <p>JournalAssignMpBladeModel getMpBladeId</p>
     *
     * @return mpBladeId
     */
    public Integer getMpBladeId() {
        // May be null when the field was absent; the job unboxes it into an int and would then
        // throw.
        return mpBladeId;
    }

    /**
     * <p>set MpBlade ID</p>
     * <p>JournalAssignMpBladeModel setMpBladeId</p>
     *
     * @param mpBladeId mpBladeId
     */
    public void setMpBladeId(Integer mpBladeId) {
        this.mpBladeId = mpBladeId;
    }
}
