package com.elbelio.hscs.focus.rip.rest.handler.alertemail.util;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSettingToAddress;
import com.elbelio.hscs.focus.rip.rest.enums.EmailAttribute;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingToAddress;

/**
 * Utility class for alert email logics.
 *
 */
public class AlertEmailUtil {

    /**
     * Generates a REST email settings instance from a JSON email settings instance.
     * @param jsonToAddress JSON email settings instance
     * @return REST email settings instance
     */
    public static AlertEmailSettingToAddress generateEmailToAddress(JsonAlertEmailSettingToAddress jsonToAddress) {
        // Copies only the kind and address; the kind is mapped through EmailAttribute from the
        // JSON value.
        AlertEmailSettingToAddress toAddress = new AlertEmailSettingToAddress();
        toAddress.setAttribute(EmailAttribute.getJsonEmailAttribute(jsonToAddress.getKind()));
        toAddress.setAddress(jsonToAddress.getAddress());
        return toAddress;
    }

    private AlertEmailUtil() {
    }

}
