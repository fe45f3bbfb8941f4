package com.elbelio.hscs.focus.rip.rest.handler.clpr.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.base.RaidManagerErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * Function to select messages from error codes during CLPR operations.
 */
public class ClprMsgIdSelector {


    /** RaidManager error code to operate CLPR */
    private String errorCode;
    /**
     * The two SSB detail codes come from the same SsbCode as errorCode, and all three stay null
     * when the exception carries no SsbCode.
     */
    private String ssb1;
    private String ssb2;
    private RaidManagerException raidManagerException;
    /** Message information for Error Code Analyser to return */
    private LogMsg msg;

    /**
     * Constructor
     */
    public ClprMsgIdSelector(RaidManagerException e) {
        // The exception is kept so the generic analyser can still use it when no SSB code is
        // present.
        this.raidManagerException = e;
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode != null) {
            this.errorCode = ssbCode.getCode();
            this.ssb1 = ssbCode.getSsb1();
            this.ssb2 = ssbCode.getSsb2();
        }
    }

    /**
     * get Error Code.
     * @return errorCode error code
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * get param ssb1
     * @return param ssb1
     */
    public String getSsb1() {
        return ssb1;
    }

    /**
     * get param ssb2
     * @return param ssb2
     */
    public String getSsb2() {
        return ssb2;
    }

    /**
     * get LogMsg
     * @return LogMsg
     */
    public LogMsg getMsg() {
        return msg;
    }

    /**
     * Get messages (save to msg) from error codes for CLPR operations
     */
    public void errCodeAnalizer() {

        // If errorCode is null this still passes the exception along, so the shared analyser
        // decides the message.
        this.msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);

    }

    /**
     * Get messages (save to msg) from error codes for CLPR operations
     *
     * @param vendorType Vendor type.
     * @param clpr0Name CLPR0 Name.
     * @param clprName CLPR Name.
     * @param clprId CLPR Id.
     */
    public void errCodeAnalizer(VendorType vendorType, String clpr0Name, String clprName,
        int clprId) {
        // The order of the checks matters, because the first match wins. Plain error codes are
        // tested before SSB pairs, so an EX_INVARG or EX_EWSTOT result is never masked by an SSB
        // match. If nothing matches, msg keeps its earlier value, which may be null, and callers
        // must allow for that.
        if ("EX_INVARG".equals(errorCode)) {
            // Version of Command Control Interface on server is older.
            String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                vendorType);
            this.msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
        } else if ("EX_EWSTOT".equals(errorCode)) {
            //  Response timeout of RMI server
            this.msg = RipMessage.get().REST_RMCLI_TIMEOUT_INFO("CLPR");
        } else if (StorageErrorUtils.matchesRaidManagerErrorCode(
            RaidManagerErrorCode.CODE_2E11_2207, ssb1, ssb2)) {
            //  Storage resource lock is failed.
            this.msg = RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED();
        } else if (StorageErrorUtils.matchesRaidManagerErrorCode(
            RaidManagerErrorCode.CODE_2E02_7003, ssb1, ssb2)
            || StorageErrorUtils.matchesRaidManagerErrorCode(
                RaidManagerErrorCode.CODE_2E02_7006, ssb1, ssb2)) {
            //  Invalid CLPR name
            this.msg = RipMessage.get().REST_CLPR_NAME_IS_INVALID(clprName);
        } else if (StorageErrorUtils.matchesRaidManagerErrorCode(
            RaidManagerErrorCode.CODE_2E02_7004, ssb1, ssb2)
            || StorageErrorUtils.matchesRaidManagerErrorCode(
                RaidManagerErrorCode.CODE_2E02_7005, ssb1, ssb2)) {
            //  Invalid cache memory capacity
            this.msg = RipMessage.get().REST_CLPR_CACHE_SIZE_IS_INVALID(clpr0Name);
        } else if (StorageErrorUtils.matchesRaidManagerErrorCode(
            RaidManagerErrorCode.CODE_2E13_7001, ssb1, ssb2)) {
            // CLPR id has associated resources
            this.msg = RipMessage.get().REST_CLPR_HAS_ASSOCIATED_RESOURCES(clprId);
        } else if (StorageErrorUtils.matchesRaidManagerErrorCode(
            RaidManagerErrorCode.CODE_2E11_7003, ssb1, ssb2)
            || StorageErrorUtils.matchesRaidManagerErrorCode(
                RaidManagerErrorCode.CODE_2E11_7004, ssb1, ssb2)) {
            // Another CLPR operation is in progress
            this.msg = RipMessage.get().REST_OPERATION_EXECUTING("CLPR");
        }

    }

}
