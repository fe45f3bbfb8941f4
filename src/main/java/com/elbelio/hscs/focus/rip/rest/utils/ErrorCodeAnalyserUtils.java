/*
 * Turns storage-side error reports into the log messages and exceptions that the REST layer
 * returns. One path takes a RAID Manager CLI error code string and picks a message from a fixed
 * table, falling back to the exception's own message. The other path reads the two-part code
 * carried by an RmiInvocationException, matches it against known RmiErrorCode values through
 * StorageErrorUtils, and picks a message; a variant first tries codes whose messages embed
 * caller-supplied parameters. The translate methods wrap the chosen message in a
 * RestRetryException or a RestException, or hand back the original exception when no code matched.
 * Every member is static and no state is shared between calls.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;

/**
 * Static helpers only, so callers never create an instance; each method depends only on its
 * arguments and on RipMessage.
 */
public class ErrorCodeAnalyserUtils {

    /**
     * Maps a CLI error code to a message by comparing it in turn against fixed literals; the first
     * equal literal wins, so the order matters only if a literal were repeated. Many codes share
     * the common-error message, while a few have their own (memory, timeouts, monitoring,
     * permissions, access, authentication, changed object). An unknown code returns the message
     * already carried by e.
     */
    public static LogMsg errCodeAnalizer(String errorCode, RaidManagerException e) {
        LogMsg msg = null;

        // Calling equals on the literal rather than on errorCode means a null errorCode matches
        // nothing and reaches the final else instead of throwing.
        if ("EX_COMERR".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_REQARG".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        } else if ("EX_INVARG".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        } else if ("EX_UNWOPT".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ATTHOR".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ATTDBG".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_INVNAM".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_OPTINV".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ENOENT".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        } else if ("EX_ENODEV".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        } else if ("EX_ENOMEM".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_ENOMEM();
        } else if ("EW_ENESCR".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ERANGE".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ENAMLG".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ENORMT".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_INVMOD".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_INVCMD".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ENOGRP".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_UNWCOD".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_CMDIOE".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_EWSTOT".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
        } else if ("EX_EWSLTO".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_EWSLTO();
        } else if ("EX_ESTMON".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_ESTMON();
        } else if ("EX_UNWCMD".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ENOUNT".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ENLDEV".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        } else if ("EX_INVRCD".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_UNWERR".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ENOSUP".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_EPRORT".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ESPERM".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_ENOOBJ".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        } else if ("EX_EPPERM".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_EPPERM();
        } else if ("EX_ENQCLP".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_CTXCHK".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EX_EACCES".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_EACCES();
        } else if ("EX_ENAUTH".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_ENAUTH();
        } else if ("EW_INVARG".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_INVOPA".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_INVOPT".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_LNGARG".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_MAXARG".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_ENFILE".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_REQCMD".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_REQOPT".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_UNWCMD".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_UNWOPT".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_SYSERR".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_COMERR();
        } else if ("EW_ENOMEM".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_ENOMEM();
        } else if ("EX_CHGOBJ".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_CHGOBJ();
        } else if ("EX_EGPERM".equals(errorCode)) {
            msg = RipMessage.get().DMN_RMCLI_EX_EGPERM();
        } else {
            msg = e.getMsg();
        }
        return msg;
    }

    /**
     * Picks a message for the RMI error code pair (errCode1, errCode2) by testing each known
     * RmiErrorCode in order with StorageErrorUtils.matchesErrorCode. The 20705 codes mostly yield
     * a communication-error message, and the 04005 codes mostly yield an SVP-processing message,
     * with a few exceptions. Returns null when there is no RMI error or no code matches, and the
     * translate methods rely on that null.
     */
    public static LogMsg generateErrorMessageForRmiCode(RmiInvocationException rmi) {
        LogMsg msg = null;
        // Without an attached RMI error there is nothing to match, so msg stays null; later code
        // that reads getRmiError() depends on this guard.
        if (rmi.getRmiError() != null) {
            // This code is tested first, and translateInternalError tests it again to decide
            // whether the failure is retryable.
            if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_2_405001, rmi.getRmiError().getErrCode1(),
                rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_2015, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_5013, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_5099, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_5827, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_5828, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_6012, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_6022, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_6533, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_8000, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_8966, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                // Among the 20705 codes, 8966 is the one reported as a DKC processing error rather
                // than a communication error.
                msg = RipMessage.get().REST_RMI_DKC_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_75101, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_76109, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                // Codes 76109 through 77152 each have a specific message (LDEV range, RG name or
                // existence, lock, storage device ID) rather than a grouped one.
                msg = RipMessage.get().REST_RMI_FAILED_ADD_LDEV_OUT_OF_RANGE();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_77101, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_FAILED_OPERATE_RG_INCORRECT_NO_NAME();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_77103, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_FAILED_OPERATE_RG_NOT_EXIST();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_77139, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_FAILED_LOCK();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20705_77152, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_STORAGE_DEVICE_ID_INCORRECT();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_5010, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_5040, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                // 5040 and, further down, 6502 both map to the handler-queue-exceeded message;
                // 6040 in the same family maps to the communication message.
                msg = RipMessage.get().REST_BASE_HANDLER_QUEUE_EXCEEDED();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_5099, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_6001, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_6011, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_6012, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_6023, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_6040, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_COMMUNICATION_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_6502, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_BASE_HANDLER_QUEUE_EXCEEDED();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_7060, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_7111, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_7202, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                // 7202 and 58513 are the 04005 codes reported as DKC errors.
                msg = RipMessage.get().REST_RMI_DKC_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_7310, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55530, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55531, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55533, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55534, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55535, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55536, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55537, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55542, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_58513, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_RMI_DKC_PROCESS_ERROR();
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_58514, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                // 58514 is the only code here that uses a DMN-level version message instead of a
                // REST one.
                msg = RipMessage.get().DMN_RMI_VERSION_ERROR();
            }
        }
        // Null signals "no known code" to the callers, which then keep the original exception or
        // message.
        return msg;
    }

    /**
     * Checks the CLPR and cache-residency codes first, filling their messages from param, then
     * defers to generateErrorMessageForRmiCode. Most branches read param[0], but CODE_08505_55011
     * reads param[1], so callers must pass at least two values when that code can occur; otherwise
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    private static LogMsg generateParamterErrorMessageForRmiCode(
        RmiInvocationException rmi, String... param) {
        LogMsg msg = null;

        // Same guard as the general table: without an RMI error the result is null, and the
        // fallback call below is skipped too.
        if (rmi.getRmiError() != null) {
            if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55244, rmi.getRmiError()
                .getErrCode1(), rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_CLPR_MAX_CACHE_RESIDENCY_SIZE_EXCEEDED(param[0]);
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55245, rmi.getRmiError().getErrCode1(),
                rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_CLPR_NUMBER_OF_CACHE_RESIDENCY_AREA_EXCEEDED(param[0]);
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_04005_55247, rmi.getRmiError().getErrCode1(),
                rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_CLPR_CACHE_RESIDENCY_SIZE_IS_INVALID(param[0]);
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_08505_55011, rmi.getRmiError().getErrCode1(),
                rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_CLPR_NAME_IS_INVALID(param[1]);
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_08505_55027, rmi.getRmiError().getErrCode1(),
                rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_CLPR_CACHE_SIZE_IS_INVALID(param[0]);
            } else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_08505_55028, rmi.getRmiError().getErrCode1(),
                rmi.getRmiError().getErrCode2())) {
                msg = RipMessage.get().REST_CPR_CACHE_SIZE_IS_TOO_LESS(param[0]);
            } else {
                // Any code outside the parameterised set gets the general mapping, so this method
                // covers every code that method covers.
                msg = generateErrorMessageForRmiCode(rmi);
            }
        }

        return msg;
    }

    /**
     * Resolves a message from the general table and lets the private overload choose the exception
     * type.
     */
    public static RipException translateInternalError(RmiInvocationException e) {
        LogMsg logMsg = generateErrorMessageForRmiCode(e);
        return translateInternalError(e, logMsg);
    }

    /**
     * Same as translateInternalError, but the parameterised codes are checked first; params is
     * passed straight through to the message builders.
     */
    public static RipException translateInternalErrorWithParameters(RmiInvocationException e, String... params) {
        LogMsg logMsg = generateParamterErrorMessageForRmiCode(e, params);
        return translateInternalError(e, logMsg);
    }

    /**
     * With a null message (no RMI error, or no match), the original exception is returned
     * unchanged. Otherwise CODE_2_405001 becomes a RestRetryException with its flag set to true,
     * and every other matched code becomes a plain RestException.
     */
    private static RipException translateInternalError(RmiInvocationException e, LogMsg logMsg) {
        if (logMsg == null) {
            return e;
        } else {
            // getRmiError() cannot be null here, because both message builders return null
            // whenever it is null, and that case already returned above.
            if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_2_405001, e.getRmiError().getErrCode1(),
                e.getRmiError().getErrCode2())) {
                return new RestRetryException(logMsg, e, true);
            } else {
                return new RestException(logMsg, e);
            }
        }
    }

    /**
     * Unlike translateInternalError, this always builds a new RestException, using e.getMsg() when
     * no code matched. The HTTP status comes from e's own message ID, not from the chosen logMsg.
     */
    public static RestException translateToRestException(RmiInvocationException e) {
        LogMsg logMsg = generateErrorMessageForRmiCode(e);
        return new RestException(getHttpStatusCodeForRmi(e), logMsg != null ? logMsg : e.getMsg(), e);
    }

    /**
     * Passes the message ID of the exception's own LogMsg definition to StatusCodeAnalyser; this
     * assumes e.getMsg() and its definition are non-null.
     */
    private static int getHttpStatusCodeForRmi(RipException e) {
        return StatusCodeAnalyser.getHttpStatusCodeForRmi(e.getMsg()
            .getLogMsgDef()
            .getMessageID());
    }
}
