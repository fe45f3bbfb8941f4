/*
 * Holds the option names and values needed to create one LDEV, in two forms: opt and var pairs for
 * the raidcom add-ldev command, and cfg pairs for the request-id register command, which also adds
 * a request id and an LDEV range. CreateLdevJob reads these fields through the getters and copies
 * them into command argument lists in a fixed pair order. Every field starts null and no setter
 * checks its input. A null optional option name drops its pair from the command.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

/**
 * Each getter returns the stored reference and each setter replaces it, with no copy and no
 * validation, so one template can be set up field by field before it is passed to
 * CreateLdevJob.setup.
 */
public class CreateLdevTemplate {
// ################################################################################### 変数宣言
    /**
     * 統一形式名(CCIオプション)
     */
    private String optGrp = null;
    /**
     * CCIオプション名(CFGMGRオプション)
     */
    private String cfgOptGrp = null;
    /**
     * 指定値(CCIバリューにマッピング)
     */
    private String varGrp = null;
    /**
     * 指定値(CFGMGRバリューにマッピング)
     */
    private String cfgVarGrp = null;

    /**
     * 統一形式名(CCIオプション)
     */
    private String optLdev = null;
    /**
     * CCIオプション名(CFGMGRオプション)
     */
    private String cfgOptLdev = null;
    /**
     * 指定値(CCIバリューにマッピング)
     */
    private String varLdev = null;
    /**
     * 指定値(CFGMGRバリューにマッピング)
     */
    private String cfgVarLdev = null;

    /**
     * 統一形式名(CCIオプション)
     */
    private String optCap = null;
    /**
     * CCIオプション名(CFGMGRオプション)
     */
    private String cfgOptCap = null;
    /**
     * 指定値(CCIバリューにマッピング)
     */
    private String varCap = null;
    /**
     * 指定値(CFGMGRバリューにマッピング)
     */
    private String cfgVarCap = null;

    /**
     * 統一形式名(CCIオプション)
     */
    private String optRed = null;
    /**
     * CCIオプション名(CFGMGRオプション)
     */
    private String cfgOptRed = null;
    /**
     * 指定値(CCIバリューにマッピング)
     */
    private String varRed = null;
    /**
     * 指定値(CFGMGRバリューにマッピング)
     */
    private String cfgVarRed = null;

    /**
     * オプション名(CFGMGRオプション:add ldev)
     */
    private String cfgOptRequestId = null;
    /**
     * リクエストIDの値(CFGMGRバリューにマッピング)
     */
    private String cfgVarRequestId = null;

    /**
     * オプション名(CFGMGRオプション:add ldev)
     */
    private String cfgOptLdevRange = null;
    /**
     * LDEV-ID範囲の値(CFGMGRバリューにマッピング)
     */
    private String cfgVarLdevRange = null;

// ################################################################################### setter/getter
    public String getOptGrp() {
        return this.optGrp;
    }

    public void setOptGrp(String optGrp) {
        this.optGrp = optGrp;
    }

    public String getVarGrp() {
        return this.varGrp;
    }

    public void setVarGrp(String varGrp) {
        this.varGrp = varGrp;
    }

    public String getOptLdev() {
        return this.optLdev;
    }

    public void setOptLdev(String optLdev) {
        this.optLdev = optLdev;
    }

    /**
     * Decides which creation path CreateLdevJob takes: null searches for free ids, "auto" uses the
     * request-id path, and any other value is used as the LDEV id itself.
     */
    public String getVarLdev() {
        return this.varLdev;
    }

    public void setVarLdev(String varLdev) {
        this.varLdev = varLdev;
    }

    public String getOptCap() {
        return this.optCap;
    }

    public void setOptCap(String optCap) {
        this.optCap = optCap;
    }

    public String getVarCap() {
        return this.varCap;
    }

    public void setVarCap(String varCap) {
        this.varCap = varCap;
    }

    /**
     * When this returns null, the red option and its value are both left out of the raidcom
     * command, whatever varRed holds.
     */
    public String getOptRed() {
        return this.optRed;
    }

    public void setOptRed(String optRed) {
        this.optRed = optRed;
    }

    public String getVarRed() {
        return this.varRed;
    }

    public void setVarRed(String varRed) {
        this.varRed = varRed;
    }

    /**
     * The request-id option and value are always added to the cfg command, even when they are
     * null.
     */
    public String getCfgOptRequestId() {
        return this.cfgOptRequestId;
    }

    public void setCfgOptRequestId(String cfgOptRequestId) {
        this.cfgOptRequestId = cfgOptRequestId;
    }

    public String getCfgVarRequestId() {
        return this.cfgVarRequestId;
    }

    public void setCfgVarRequestId(String cfgVarRequestId) {
        this.cfgVarRequestId = cfgVarRequestId;
    }

    /**
     * Only this name, and not the value, decides whether the range pair is sent. A null name
     * leaves the range out, and a non-null name sends the value even if the value is null.
     */
    public String getCfgOptLdevRange() {
        return this.cfgOptLdevRange;
    }

    public void setCfgOptLdevRange(String cfgOptLdevRange) {
        this.cfgOptLdevRange = cfgOptLdevRange;
    }

    public String getCfgVarLdevRange() {
        return this.cfgVarLdevRange;
    }

    public void setCfgVarLdevRange(String cfgVarLdevRange) {
        this.cfgVarLdevRange = cfgVarLdevRange;
    }

    public String getCfgOptGrp() {
        return this.cfgOptGrp;
    }

    public void setCfgOptGrp(String cfgOptGrp) {
        this.cfgOptGrp = cfgOptGrp;
    }

    public String getCfgVarGrp() {
        return this.cfgVarGrp;
    }

    public void setCfgVarGrp(String cfgVarGrp) {
        this.cfgVarGrp = cfgVarGrp;
    }

    public String getCfgOptLdev() {
        return this.cfgOptLdev;
    }

    public void setCfgOptLdev(String cfgOptLdev) {
        this.cfgOptLdev = cfgOptLdev;
    }

    /**
     * The cfg LDEV value is sent even when a range is also given, because the request-id path
     * always adds the LDEV pair.
     */
    public String getCfgVarLdev() {
        return this.cfgVarLdev;
    }

    public void setCfgVarLdev(String cfgVarLdev) {
        this.cfgVarLdev = cfgVarLdev;
    }

    public String getCfgOptCap() {
        return this.cfgOptCap;
    }

    public void setCfgOptCap(String cfgOptCap) {
        this.cfgOptCap = cfgOptCap;
    }

    public String getCfgVarCap() {
        return this.cfgVarCap;
    }

    public void setCfgVarCap(String cfgVarCap) {
        this.cfgVarCap = cfgVarCap;
    }

    /**
     * A null name here leaves the red pair out of the cfg command, the same as optRed does for
     * raidcom.
     */
    public String getCfgOptRed() {
        return this.cfgOptRed;
    }

    public void setCfgOptRed(String cfgOptRed) {
        this.cfgOptRed = cfgOptRed;
    }

    public String getCfgVarRed() {
        return this.cfgVarRed;
    }

    public void setCfgVarRed(String cfgVarRed) {
        this.cfgVarRed = cfgVarRed;
    }

}
