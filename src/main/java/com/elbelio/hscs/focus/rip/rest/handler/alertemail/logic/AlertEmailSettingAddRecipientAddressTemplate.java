package com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;
import com.elbelio.hscs.focus.rip.rest.enums.EmailAttribute;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class is template for alert emails.
 * 
 */
@XmlRootElement
@ValidateCondition(xml = "validation-alertemailAction-append-send-address.xml")
public class AlertEmailSettingAddRecipientAddressTemplate extends TemplateBodyModelBase {
    @ValidateConditionString("attribute")
    private EmailAttribute attribute;
    @ValidateConditionString(value = "address", regexp = "^[\\u0021\\u0023-\\u0027\\u002A-\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u003F\\u0040-\\u005A\\u005E-\\u007E]*$", minLength = 1, maxLength = 255)
    private String         address;

    /**
     * Get the email attribute presented by EmailAttribute.
     * 
     * @return the attribute
     */
    public EmailAttribute getAttribute() {
        return this.attribute;
    }

    /**
     * Set the email attribute presented by EmailAttribute.
     * 
     * @param attribute the attribute to set
     */
    public void setAttribute(EmailAttribute attribute) {
        this.attribute = attribute;
    }

    /**
     * Get the address of the email sent to.
     * 
     * @return the address
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * Set the address of the email sent to.
     * 
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

}
