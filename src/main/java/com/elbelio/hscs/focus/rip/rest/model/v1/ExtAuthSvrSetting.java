/*
 * Wraps the external authentication server settings: a nested LDAP settings object and a web
 * server HTTPS port. The class is an XML root element and is validated against an LDAP settings
 * file.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-extAuthSvrSettingsLdap.xml")
public class ExtAuthSvrSetting extends BodyRootModelBase {

    /**
     * ModelNestObject marks ldap as a nested model, and that model has its own validation file and
     * password masking.
     */
    @ModelNestObject
    private ExtAuthSvrSettingLdap ldap;

    /**
     * MapCvt with ToInt turns the mapped source value into an Integer. The check allows 0 to
     * 65535, the whole TCP port range, 0 included.
     */
    @MapCvt(ToInt.class)
    @ValidateConditionInt(value = "mappWebServerHttpsPort", min = 0, max = 65535)
    private Integer mappWebServerHttpsPort;

    public ExtAuthSvrSettingLdap getLdap() {
        return ldap;
    }

    public void setLdap(ExtAuthSvrSettingLdap ldap) {
        this.ldap = ldap;
    }

    public Integer getMappWebServerHttpsPort() {
        return mappWebServerHttpsPort;
    }

    public void setMappWebServerHttpsPort(Integer mappWebServerHttpsPort) {
        this.mappWebServerHttpsPort = mappWebServerHttpsPort;
    }

}
