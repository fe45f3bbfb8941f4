/*
 * Holds raid manager error code names as string constants whose values equal their field names;
 * the class has no other members.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

/**
 * errorCode for SSB
 *
 */
public class SsbErrorCode {
    public static final String EX_EACCES = "EX_EACCES";
    public static final String EX_ENLDEV = "EX_ENLDEV";
    public static final String EX_ENOSUP = "EX_ENOSUP";
    /**
     * EX_INVARG here, and EX_UNWOPT, EX_INVNAM and EW_INVOPA below, match display names in
     * RmErrorCodeEnum, which pairs them with CLI return values.
     */
    public static final String EX_INVARG = "EX_INVARG";

    /**
     * EW_UNWOPT and EX_UNWOPT differ only in their prefix and are separate strings, so a
     * comparison against one never matches the other.
     */
    public static final String EW_UNWOPT = "EW_UNWOPT";
    public static final String EX_UNWOPT = "EX_UNWOPT";
    public static final String EX_INVNAM = "EX_INVNAM";
    public static final String EW_INVOPA = "EW_INVOPA";

    public static final String EX_ERANGE = "EX_ERANGE";
    public static final String EX_EWSTOT = "EX_EWSTOT";
    public static final String EX_INVSTP = "EX_INVSTP";
    public static final String EX_ENQSIZ = "EX_ENQSIZ";
    public static final String EX_UNWCMD = "EX_UNWCMD";
    public static final String EX_ENQVOL = "EX_ENQVOL";
    public static final String EX_INCSTG = "EX_INCSTG";
    public static final String EX_INVVOL = "EX_INVVOL";
    public static final String EX_ENOCTG = "EX_ENOCTG";
    public static final String EX_ENXCTG = "EX_ENXCTG";
    public static final String EX_ENOPOL = "EX_ENOPOL";
    public static final String EX_EVOLCE = "EX_EVOLCE";
    public static final String EX_EWSUSE = "EX_EWSUSE";
    public static final String EX_EWSLTO = "EX_EWSLTO";
    public static final String EX_ENOENT = "EX_ENOENT";
    public static final String EX_ENODEV = "EX_ENODEV";
    public static final String EX_ENORMT = "EX_ENORMT";
    public static final String EX_ENOGRP = "EX_ENOGRP";
    public static final String EX_INVMUN = "EX_INVMUN";
    public static final String EX_ENPERM = "EX_ENPERM";
    public static final String EX_EPPERM = "EX_EPPERM";
    public static final String EX_ENQCLP = "EX_ENQCLP";
    public static final String EX_VOLCUE = "EX_VOLCUE";
    public static final String EX_VOLCRE = "EX_VOLCRE";
    /**
     * Equals the display name of RmRetriableErrorCodeEnum.EX_CHGOBJ, so an SsbCode carrying this
     * code is retried by RetriableRaidCom and RetriableRaidCfg.
     */
    public static final String EX_CHGOBJ = "EX_CHGOBJ";
    public static final String EX_ENOOBJ = "EX_ENOOBJ";

}
