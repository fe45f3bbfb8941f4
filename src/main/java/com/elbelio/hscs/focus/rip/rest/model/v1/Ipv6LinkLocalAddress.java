/*
 * Holds one IPv6 link-local address with its status and addressing mode. It owns the two enums
 * that the global address model also uses, so any change to them affects both.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;

/**
 * LinkLocalAddress
 * 
 */
public class Ipv6LinkLocalAddress extends ModelBase {
    /**
     * ToEnum is named as converter, with this class's Status enum as target.
     */
    @MapCvt(value = ToEnum.class, type = 1, genericType = Status.class)
    private Status status;
    
    @MapCvt(value = ToEnum.class, type = 1, genericType = AddressingMode.class)
    private AddressingMode addressingMode;
    private String      address;

    /**
     * @return status を戻します。
     */
    public Status getStatus() {
        return status;
    }

    /**
     * @param status
     *            セットする status。
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * @return addressingMode を戻します。
     */
    public AddressingMode getAddressingMode() {
        return addressingMode;
    }

    /**
     * @param addressingMode
     *            セットする addressingMode。
     */
    public void setAddressingMode(AddressingMode addressingMode) {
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

    /**
     * Besides AM and MM the enum has an Unknown constant; adding or renaming constants changes
     * both address models.
     */
    public static enum AddressingMode {
        AM, MM, Unknown
    }

    /**
     * Five constants, Unknown among them, shared with Ipv6GlobalAddress.
     */
    public static enum Status {
        INV, VAL, ACQ, DUP, Unknown
    }
}
