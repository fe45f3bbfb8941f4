/*
 * Holds three command-device settings as boxed Boolean flags, each read and written through its
 * own accessor pair. It extends BodyModelBase rather than the root base class used by the other
 * models here, and it has no @XmlRootElement.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;

/**
 * コマンドデバイス
 */
public class CommandDevice extends BodyModelBase {

    /**
     * Boxed, so null means the setting was not supplied, which is distinct from false; the same
     * holds for the two flags below.
     */
    private Boolean isSecurityEnabled;
    
    private Boolean isUserAuthenticationEnabled;
    
    private Boolean isDeviceGroupDefinitionEnabled;
    
    
    public Boolean getIsSecurityEnabled() {
        return isSecurityEnabled;
    }

    public void setIsSecurityEnabled(Boolean isSecurityEnabled) {
        this.isSecurityEnabled = isSecurityEnabled;
    }

    public Boolean getIsUserAuthenticationEnabled() {
        return isUserAuthenticationEnabled;
    }

    public void setIsUserAuthenticationEnabled(Boolean isUserAuthenticationEnabled) {
        this.isUserAuthenticationEnabled = isUserAuthenticationEnabled;
    }

    public Boolean getIsDeviceGroupDefinitionEnabled() {
        return isDeviceGroupDefinitionEnabled;
    }

    public void setIsDeviceGroupDefinitionEnabled(Boolean isDeviceGroupDefinitionEnabled) {
        this.isDeviceGroupDefinitionEnabled = isDeviceGroupDefinitionEnabled;
    }

}
