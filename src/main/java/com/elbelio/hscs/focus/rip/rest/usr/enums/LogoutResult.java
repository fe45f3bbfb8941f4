/*
 * Names three logout outcomes: not needed, succeeded or failed.
 */
package com.elbelio.hscs.focus.rip.rest.usr.enums;

public enum LogoutResult {
    LogoutUnnecessary,
    LogoutSucceed,
    LogoutFailed,
}
