package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Addressing mode of an IPv6 address: automatic (AM) or manual (MM). Same constants as
 * Ipv6LinkLocalAddress.AddressingMode.
 */
public enum AddressingMode {
    /**
     * Keep these names in step with Ipv6LinkLocalAddress.AddressingMode.
     */
    AM, MM, Unknown
}
