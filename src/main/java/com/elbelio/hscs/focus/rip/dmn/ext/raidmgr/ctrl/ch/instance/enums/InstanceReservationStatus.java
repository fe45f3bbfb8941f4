/*
 * Reservation states RESERVED and UNRESERVED, plus ALL.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums;

public enum InstanceReservationStatus {
    RESERVED,
    UNRESERVED,
    ALL;
}
