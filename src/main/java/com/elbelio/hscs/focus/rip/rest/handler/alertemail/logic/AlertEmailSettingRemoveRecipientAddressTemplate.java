package com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Template for removing a recipient address from the alert email settings.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-alertemailAction-remove-send-address.xml")
public class AlertEmailSettingRemoveRecipientAddressTemplate extends TemplateBodyModelBase {

    @ValidateConditionString(value = "address", regexp = "^[\\u0021\\u0023-\\u0027\\u002A-\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u003F\\u0040-\\u005A\\u005E-\\u007E]*$", minLength = 1, maxLength = 255)
    private String address;

    /**
     * Get the address
     * 
     * @return the address
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * Set the address
     * 
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

}
