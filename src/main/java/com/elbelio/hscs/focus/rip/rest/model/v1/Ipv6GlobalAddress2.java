/*
 * Bean for a second IPv6 global address, with a status string, an addressing mode enum and an
 * address string.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;

/**
 * Second IPv6 global address. It has the members of Ipv6GlobalAddress, but its status is the
 * text of an IscsiIpv6GlobalAddress2Status value.
 */
public class Ipv6GlobalAddress2 extends ModelBase {

    /**
     * A String rather than an enum, so no conversion annotation applies to it and any text is kept
     * as given.
     */
    private String status;

    /**
     * The ToEnum conversion maps the value onto Ipv6LinkLocalAddress.AddressingMode, the same enum
     * the link-local address uses.
     */
    @MapCvt(value = ToEnum.class, type = 1, genericType = Ipv6LinkLocalAddress.AddressingMode.class)
    private Ipv6LinkLocalAddress.AddressingMode addressingMode;

    private String address;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Ipv6LinkLocalAddress.AddressingMode getAddressingMode() {
        return addressingMode;
    }

    public void setAddressingMode(Ipv6LinkLocalAddress.AddressingMode addressingMode) {
        this.addressingMode = addressingMode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
