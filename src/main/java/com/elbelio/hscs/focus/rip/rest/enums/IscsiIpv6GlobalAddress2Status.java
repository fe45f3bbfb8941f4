/*
 * Translates a low-level IPv6 global address 2 status code into a short status label. The lookup
 * compares codes by identity and returns null for a null or unmatched code.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.RmiIscsiIpv6GlobalAddress2StatusCode;

public enum IscsiIpv6GlobalAddress2Status{
      INVALID("INV", RmiIscsiIpv6GlobalAddress2StatusCode.INVALID),
      /**
       * The VALID label corresponds to the PREFERRED code, so the names on the two sides differ
       * here.
       */
      VALID("VAL", RmiIscsiIpv6GlobalAddress2StatusCode.PREFERRED),
      ACQUIRING("ACQ", RmiIscsiIpv6GlobalAddress2StatusCode.ACQUIRING),
      DUPLICATED("DUP", RmiIscsiIpv6GlobalAddress2StatusCode.DUPLICATED),
      /**
       * UNKNOWN holds a null code, and the lookup returns null for a null argument before it
       * scans, so the lookup never returns UNKNOWN.
       */
      UNKNOWN("Unknown", null);

    private String ipv6GlobalAddress2StatusValue;
    private RmiIscsiIpv6GlobalAddress2StatusCode iscsiIpv6GlobalAddress2StatusCode;


    public static IscsiIpv6GlobalAddress2Status getIscsiIpv6GlobalAddress2Status(
            RmiIscsiIpv6GlobalAddress2StatusCode iscsiIpv6GlobalAddress2StatusCode) {
        if (iscsiIpv6GlobalAddress2StatusCode == null) {
            return null;
        }

        for (IscsiIpv6GlobalAddress2Status mode : IscsiIpv6GlobalAddress2Status.values()) {
            if (mode.getIscsiIpv6GlobalAddress2Status() == iscsiIpv6GlobalAddress2StatusCode) {
                return mode;
            }
        }
        return null;
    }

    IscsiIpv6GlobalAddress2Status(String status,
            RmiIscsiIpv6GlobalAddress2StatusCode statusCodes) {
        this.ipv6GlobalAddress2StatusValue = status;
        this.iscsiIpv6GlobalAddress2StatusCode = statusCodes;
    }

    public String getIpv6GlobalAddress2StatusValue() {
        return this.ipv6GlobalAddress2StatusValue;
    }

    public RmiIscsiIpv6GlobalAddress2StatusCode getIscsiIpv6GlobalAddress2Status() {
        return this.iscsiIpv6GlobalAddress2StatusCode;
    }
}
