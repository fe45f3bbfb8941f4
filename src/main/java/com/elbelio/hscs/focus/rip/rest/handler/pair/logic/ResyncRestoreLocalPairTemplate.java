/*
 * XML-bound request body that adds to ModifyPairTemplate a quick-mode flag, false by default, and
 * an optional copy pace validated from 1 to 15.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ResyncRestoreLocalPairTemplate extends ModifyPairTemplate {

    private Boolean quickMode = false;

    @ValidateConditionInt(value = "copyPace", min = 1, max = 15)
    private Integer copyPace = null;

    public Boolean getQuickMode() {
        return quickMode;
    }

    public void setQuickMode(Boolean quickMode) {
        this.quickMode = quickMode;
    }

    public Integer getCopyPace() {
        return copyPace;
    }

    public void setCopyPace(Integer copyPace) {
        this.copyPace = copyPace;
    }

}
