/*
 * Translates RaidManagerException failures from creating, deleting or disconnecting an external
 * parity group into REST exceptions. Each method reads the exception's SsbCode and compares its
 * two halves against fixed pairs in order; the first match throws a RestException carrying a
 * specific message or a RestRetryException flagged true. When the SSB is incomplete, only the
 * listed text codes get special handling. Every case that throws nothing locally is passed to
 * RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

/**
 * ExternalParityGroupExceptionUtil is a utility class
 * for the external parity group resource.
 */
public class ExternalParityGroupExceptionUtil {

    
    /**
     * createThrowException method interprets the RaidManagerException
     * raised while creating an external parity group
     * 
     * @param e a RaidManagerException
     * @param query a RestQuery
     */
    public static void createThrowException(RaidManagerException e, RestQuery query) throws RipException {

        SsbCode ssbCode = e.getSsbCode();
        // A missing SsbCode or a missing half sends control to the text-code check. Any such case
        // it doesn't handle skips every pair comparison and goes to the common handler.
        if (ssbCode == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
            // Only EX_INVARG is handled here. It is reported as an invalid character in portId,
            // quoting the portId from the request body.
            if (ssbCode != null && "EX_INVARG".equals(ssbCode.getCode())){
                // Assumes the body root model is an ExternalParityGroup.
                ExternalParityGroup externalParityGroup = (ExternalParityGroup) query.getBodyRootModel();
                LogMsg externalParityGroupMsg = RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_CHARACTER("portId", externalParityGroup.getPortId());
                
                // The portId detail is formatted with the job query data and wrapped inside the
                // general invalid-request-body message.
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(externalParityGroupMsg, query.getJobQueryData()));
                throw new RestException(msg, e);
            }
        } else if ( ("2E00".equals(ssbCode.getSsb1()) && "4108".equals(ssbCode.getSsb2())) || ("2E22".equals(ssbCode.getSsb1()) && "4100".equals(ssbCode.getSsb2()))) {
            // Two different SSB pairs share the same already-exists message.
            LogMsg msg = RipMessage.get().REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_EXIST();
            throw new RestException(msg, e);
        }else if ( "2E11".equals(ssbCode.getSsb1()) && "4200".equals(ssbCode.getSsb2()) ) {
            LogMsg msg = RipMessage.get().REST_EXTERNAL_PATH_GROUP_ID_ALREADY_EXIST();
            throw new RestException(msg, e);
        }else if ( "2E30".equals(ssbCode.getSsb1()) && "4201".equals(ssbCode.getSsb2()) ) {
            LogMsg msg = RipMessage.get().REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_MAPPED();
            throw new RestException(msg, e);
        }else if ( "2E00".equals(ssbCode.getSsb1()) && "410B".equals(ssbCode.getSsb2()) ) {
            LogMsg msg = RipMessage.get().REST_CLPR_NOT_EXIST();
            throw new RestException(msg, e);
        }else if ( "2E10".equals(ssbCode.getSsb1()) && "4200".equals(ssbCode.getSsb2()) ) {
            LogMsg msg = RipMessage.get().REST_LUN_NOT_EXIST();
            throw new RestException(msg, e);
        }else if ( "2E10".equals(ssbCode.getSsb1()) && "4400".equals(ssbCode.getSsb2()) ) {
            LogMsg msg = RipMessage.get().REST_WWN_ISCSI_NOT_CONNECTED();
            throw new RestException(msg, e);
        }else if ( ("2E30".equals(ssbCode.getSsb1()) && "8400".equals(ssbCode.getSsb2())) 
                || ("2E30".equals(ssbCode.getSsb1()) && "840E".equals(ssbCode.getSsb2())) ) {
            LogMsg msg = RipMessage.get().REST_EX_PARITY_GROUP_INVALID_PORT_ATTRIBUTE();
            throw new RestException(msg, e);
        } else if (( "2E11".equals(ssbCode.getSsb1()) && "8010".equals(ssbCode.getSsb2())) || ("2E00".equals(ssbCode.getSsb1()) && "4104".equals(ssbCode.getSsb2()))
                || ("2EDA".equals(ssbCode.getSsb1()) && "00EE".equals(ssbCode.getSsb2()))) {
            // These three pairs are retryable and keep the exception's own message text.
            throw new RestRetryException(e.getMsg(), e, true);
        } else if (ssbCode.isSameSsbAs("2EDA", "FEEC") || ssbCode.isSameSsbAs("2EDB", "FEEC")) {
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            // These busy pairs are also retryable, but they carry a generic server-busy message
            // instead of the CLI text.
            throw new RestRetryException(msg, e, true);
        } 
        
        RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
    }

    /**
     * deleteThrowException method interprets the RaidManagerException
     * raised while deleting an external parity group
     * 
     * @param e a RaidManagerException
     * @param query a RestQuery
     */
    public static void deleteThrowException(RaidManagerException e, RestQuery query) throws RipException {

        // Same layout as createThrowException, with a different set of codes.
        SsbCode ssbCode = e.getSsbCode();
        
        if (ssbCode == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
            if (ssbCode != null && ("EX_REQARG".equals(ssbCode.getCode()) || "EX_INVARG".equals(ssbCode.getCode()))){
                ExternalParityGroup externalParityGroup = (ExternalParityGroup) query.getBodyRootModel();
                // A body without force, or no body at all, gets no special message and falls
                // through to the common handler.
                if ( externalParityGroup != null  && externalParityGroup.getForce() != null ) {
                    LogMsg msg = null;
                    // Outside HCS REST and on non-X800 storage, force is reported as an
                    // unsupported parameter. On HCS REST or X800 storage, the same failure is
                    // reported as an outdated CLI version.
                    if(CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.HCS_REST && 
                            !StorageModelUtil.checkIsX800Storage(query.getStorage().getModel())) {
                        // Outside HCS REST, the force parameter is unsupported for non-X800 storage.
                        msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID("force");
                    } else {
                        // The CCI name shown in the message is a vendor-specific replacement word
                        // taken from the authenticated storage's vendor type.
                        String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,query.getAuthentication().getStorage().getVendorType());
                        msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
                    }
                    // This is the only exception in this class given an explicit 400 status; the
                    // others use the RestException constructor without a status.
                    throw new RestException(400, msg, e);
                }
            }
        } else if ("2E20".equals(ssbCode.getSsb1()) && "4100".equals(ssbCode.getSsb2())) {
            LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
            throw new RestException(msg, e);
        } else if ("2E11".equals(ssbCode.getSsb1()) && "4103".equals(ssbCode.getSsb2())) {
            LogMsg msg = RipMessage.get().REST_DELETE_EX_PARITY_GROUP_NOT_DESTAGE();
            throw new RestException(msg, e);
        } else if (("2EDA".equals(ssbCode.getSsb1()) && "00EE".equals(ssbCode.getSsb2())) || ("2E11".equals(ssbCode.getSsb1()) && "0153".equals(ssbCode.getSsb2())) 
                || ("2E11".equals(ssbCode.getSsb1()) && "8004".equals(ssbCode.getSsb2()))|| ("2E11".equals(ssbCode.getSsb1()) && "8010".equals(ssbCode.getSsb2()))
                || ("2E11".equals(ssbCode.getSsb1()) && "9400".equals(ssbCode.getSsb2()))) {
            // Five SSB pairs mark a delete failure as retryable, each keeping the CLI message.
            throw new RestRetryException(e.getMsg(), e, true);
        } else if (ssbCode.isSameSsbAs("2EDA", "FFFF")) {
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            // 2EDA/FFFF is retryable under the generic server-busy message.
            throw new RestRetryException(msg, e, true);
        }
        RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
        
    }
    
    
    /**
     * disconnectThrowException method interprets the RaidManagerException
     * raised while disconnecting an external parity group
     * 
     * @param e a RaidManagerException
     */
    public static void disconnectThrowException(RaidManagerException e) throws RipException {

        // No query is passed in, so no message here can use the request body or the storage model.
        SsbCode ssbCode = e.getSsbCode();
        
        // This branch is deliberately empty, so an incomplete SSB goes straight to the common
        // handler.
        if (ssbCode == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
            // without a full SSB, only the common handling below applies
        } else if ("2E20".equals(ssbCode.getSsb1()) && "4100".equals(ssbCode.getSsb2())) {
            LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
            throw new RestException(msg, e);
        } else if ("2E11".equals(ssbCode.getSsb1()) && "0007".equals(ssbCode.getSsb2())) {
            LogMsg msg = RipMessage.get().REST_DELETE_EX_PARITY_GROUP_SHREDDING_ERROR();
            throw new RestException(msg, e);
        } else if (("2E10".equals(ssbCode.getSsb1()) && "4100".equals(ssbCode.getSsb2())) || ("2E10".equals(ssbCode.getSsb1()) && "4102".equals(ssbCode.getSsb2())) || ("2E11".equals(ssbCode.getSsb1()) && "4000".equals(ssbCode.getSsb2())) 
                || ("2E10".equals(ssbCode.getSsb1()) && "4301".equals(ssbCode.getSsb2())) ) {
            // Four different pairs all map to the single invalid-status message for disconnecting.
            LogMsg msg = RipMessage.get().REST_DISCONNECT_EX_PARITY_GROUP_INVALID_STATUS();
            throw new RestException(msg, e);
        } else if ("2E11".equals(ssbCode.getSsb1()) && "800E".equals(ssbCode.getSsb2())) {
            // Only 2E11/800E is retryable for disconnect.
            throw new RestRetryException(e.getMsg(), e, true);
        }        
        
        RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
    }

}
