/*
 * Translates a low-level virtual port mode into a three-state Boolean: true for ENABLE, false for
 * DISABLE, and null for UN_SUPPORTED by way of UNKNOWN.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.RmiIscsiVirtualPortMode;

public enum IscsiVirtualPortMode{
      UNKNOWN(null, RmiIscsiVirtualPortMode.UN_SUPPORTED),
      ENABLE(Boolean.TRUE, RmiIscsiVirtualPortMode.ENABLE),
      DISABLE(Boolean.FALSE, RmiIscsiVirtualPortMode.DISABLE);

    private Boolean iscsiVirtualPortModeValue;
    private RmiIscsiVirtualPortMode virtualPortModes;


    /**
     * A null argument or an unlisted mode gives null, which is not the same as UNKNOWN;
     * UN_SUPPORTED gives UNKNOWN.
     */
    public static IscsiVirtualPortMode getIscsiVirtualPortMode(RmiIscsiVirtualPortMode virtualPortMode) {
        if (virtualPortMode == null) {
            return null;
        }

        for (IscsiVirtualPortMode mode : IscsiVirtualPortMode.values()) {
            if (mode.getVirtualPortModes() == virtualPortMode) {
                return mode;
            }
        }
        return null;
    }

    IscsiVirtualPortMode(Boolean iscsiVirtualPortMode, RmiIscsiVirtualPortMode rmiIscsiVirtualPortMode) {
        this.iscsiVirtualPortModeValue = iscsiVirtualPortMode;
        this.virtualPortModes = rmiIscsiVirtualPortMode;
    }

    /**
     * Returns null for UNKNOWN, so unboxing the result to a boolean throws NullPointerException.
     */
    public Boolean getIscsiVirtualPortModeValue() {
        return this.iscsiVirtualPortModeValue;
    }

    public RmiIscsiVirtualPortMode getVirtualPortModes() {
        return this.virtualPortModes;
    }
}
