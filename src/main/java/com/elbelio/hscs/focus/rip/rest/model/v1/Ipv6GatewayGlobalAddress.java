/*
 * Bean for the global address of the IPv6 default gateway: a status enum and two address strings.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;

/**
 * Global address of the IPv6 default gateway.
 */
public class Ipv6GatewayGlobalAddress extends ModelBase {

    /**
     * Uses the Status enum of Ipv6LinkLocalAddress, like Ipv6GlobalAddress.
     */
    @MapCvt(value = ToEnum.class, type = 1, genericType = Ipv6LinkLocalAddress.Status.class)
    private Ipv6LinkLocalAddress.Status status;

    /**
     * Both address and currentAddress are plain strings with no format check, kept as two
     * independent values.
     */
    private String address;

    private String currentAddress;

    /**
     * The status is typed with the enum of Ipv6LinkLocalAddress, so only that enum's constants, or
     * null, can be held here.
     */
    public Ipv6LinkLocalAddress.Status getStatus() {
        return status;
    }

    public void setStatus(Ipv6LinkLocalAddress.Status status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }
}
