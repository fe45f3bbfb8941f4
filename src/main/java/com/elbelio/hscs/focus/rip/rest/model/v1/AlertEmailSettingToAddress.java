package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;
import com.elbelio.hscs.focus.rip.rest.enums.EmailAttribute;

@ValidateCondition(xml = "validation-alertemail-put-toaddress.xml")
public class AlertEmailSettingToAddress extends BodyRootModelBase {

    private EmailAttribute attribute;

    @ValidateConditionString(value = "address",
        regexp = "^[\\u0021\\u0023-\\u0027\\u002A-\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u003F\\u0040-\\u005A\\u005E-\\u007E]*$",
        minLength = 1,
        maxLength = 255)
    private String address;

    public EmailAttribute getAttribute() {
        return this.attribute;
    }

    public void setAttribute(EmailAttribute attribute) {
        this.attribute = attribute;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
