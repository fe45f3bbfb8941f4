/*
 * Holds shared field names and limits for alert e-mail settings: request attribute names, caps on
 * recipient count and on password and description length, the masked password text, and line-break
 * patterns.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alertemail;

public class AlertEmailConstants {

    /**
     * Private, so this holder of constants is never instantiated.
     */
    private AlertEmailConstants() {
    }

    public static final String ATTRIBUTE_TO_ADDRESS = "toAddresses";

    public static final int MAX_TO_ADDRESS_NUMBER = 32;

    public static final String PASSWORD_PARAM_NAME = "password";

    public static final int PASSWORD_MAX_LENGTH = 255;

    public static final String MASKED_PASSWORD = "****";

    public static final String DESCRIPTION_FIELD = "description";

    public static final int DESCRIPTION_MAX_LENGTH = 511;

    public static final String CR_PATTERN = "\r";

    public static final String LF_PATTERN = "\n";

    public static final String CRLF_PATTERN = "\r\n";
}
