package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Yes/no value sent to the CLI for a boolean request setting; the constant name is the value.
 */
public enum DriveSpareConversionEnum {
    /**
     * The names stay lower case because each name is the value sent.
     */
    y, n
}
