/*
 * Names five logout modes as enum constants, in declaration order.
 */
package com.elbelio.hscs.focus.rip.rest.usr.enums;

public enum LogoutMode {
    Disable,
    DoNothing,
    Logout,
    LogoutLogin,
    KeepAliveGumSession,
}
