/*
 * Maps port type constants to one-letter codes, with Unknown mapped to "Unknown", and exposes them
 * through getStringValue for IStringMappedEnum.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.fw.base.IStringMappedEnum;

public enum PortType implements IStringMappedEnum<PortType> {
    FIBRE("F"), ESCON("E"), ISCSI("I"), MIXED("M"),
    Unknown("Unknown");

    private String portType;

    private PortType(String value) {
        this.portType = value;
    }

    @Override
    public String getStringValue() {
        return this.portType;
    }
}
