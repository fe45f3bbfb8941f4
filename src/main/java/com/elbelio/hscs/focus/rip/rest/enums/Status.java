package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Status of an IPv6 address. Same constants as Ipv6LinkLocalAddress.Status; each name is the text
 * that is reported.
 */
public enum Status {
    /**
     * Keep these in step with Ipv6LinkLocalAddress.Status.
     */
    INV, VAL, ACQ, DUP, Unknown
}
