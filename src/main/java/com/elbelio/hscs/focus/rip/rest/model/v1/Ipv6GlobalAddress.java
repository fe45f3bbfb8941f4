/*
 * Holds one IPv6 global address with its status and addressing mode. It reuses the two enums
 * nested in Ipv6LinkLocalAddress, so both address kinds share one set of values.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;

/**
 * GlobalAddress
 * 
 */
public class Ipv6GlobalAddress extends ModelBase {

    /**
     * ToEnum is named as converter with the Status enum as target type; its constants are INV,
     * VAL, ACQ, DUP and Unknown.
     */
    @MapCvt(value = ToEnum.class, type = 1, genericType = Ipv6LinkLocalAddress.Status.class)
    private Ipv6LinkLocalAddress.Status status;
    /**
     * Same conversion for the addressing mode, targeting AM, MM or Unknown.
     */
    @MapCvt(value = ToEnum.class, type = 1, genericType = Ipv6LinkLocalAddress.AddressingMode.class)
    private Ipv6LinkLocalAddress.AddressingMode addressingMode;
    /**
     * The address stays a plain String with no format check in this class.
     */
    private String      address;

    /**
     * @return status を戻します。
     */
    public Ipv6LinkLocalAddress.Status getStatus() {
        return status;
    }

    /**
     * @param status
     *            セットする status。
     */
    public void setStatus(Ipv6LinkLocalAddress.Status status) {
        this.status = status;
    }

    /**
     * @return addressingMode を戻します。
     */
    public Ipv6LinkLocalAddress.AddressingMode getAddressingMode() {
        return addressingMode;
    }

    /**
     * @param addressingMode
     *            セットする addressingMode。
     */
    public void setAddressingMode(Ipv6LinkLocalAddress.AddressingMode addressingMode) {
        this.addressingMode = addressingMode;
    }

    /**
     * @return address を戻します。
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address
     *            セットする address。
     */
    public void setAddress(String address) {
        this.address = address;
    }

}
