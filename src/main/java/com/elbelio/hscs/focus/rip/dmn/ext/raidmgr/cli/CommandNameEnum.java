/*
 * Identifies RAID manager commands, used as keys of the minimum-version table.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

public enum CommandNameEnum {
    QRY_POOL_PKEY_HGRP, QRY_POOL_PKEY_BASIC
}
