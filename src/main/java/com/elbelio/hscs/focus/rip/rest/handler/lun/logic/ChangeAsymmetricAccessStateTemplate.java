/*
 * Request body for changing asymmetric access state, filled from REST request keys and validated
 * by field annotations and an XML rule file before ChangeAsymmetricAccessStateJob reads it through
 * the getters.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@ValidateCondition(xml = "validation-lunAction-changeAsymmetricAccessState.xml")
@XmlRootElement
public class ChangeAsymmetricAccessStateTemplate extends TemplateBodyModelBase {

    /**
     * Accepts "CL" in any case, one letter or digit, a hyphen and one letter, for example "CL1-A"
     * or "cl5-b"; "CL10-A" fails.
     */
    @RestRequestMapKey("portId")
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId;
    /**
     * Converted to an Integer by ToInt and limited to 0 through 254; the job appends it to the
     * port ID.
     */
    @RestRequestMapKey("hostGroupNumber")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber;
    /**
     * The pattern ignores case and allows the slash-separated optimized and non-optimized forms;
     * the job compares the value against enum labels, also ignoring case.
     */
    @RestRequestMapKey("asymmetricAccessState")
    @ValidateConditionString(value = "asymmetricAccessState",
    		regexp = "(?i)^(Active\\/Optimized)|(Active\\/Non\\-optimized)$")
    private String asymmetricAccessState;
    
    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    public String getAsymmetricAccessState() {
        return asymmetricAccessState;
    }

    public void setAsymmetricAccessState(String asymmetricAccessState) {
        this.asymmetricAccessState = asymmetricAccessState;
    }
}
