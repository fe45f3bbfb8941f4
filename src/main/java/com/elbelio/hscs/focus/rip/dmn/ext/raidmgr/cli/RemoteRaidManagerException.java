/*
 * Carries a raid manager failure up to callers, with its log message, process result and SSB code.
 * Most constructors fill in defaults and pass everything on to the four-argument one, which hands
 * it to RaidManagerException. The RestError constructor also keeps that error. When both the error
 * and the message are present, it replaces the inherited detail code with one derived from the
 * message definition and the error.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

public class RemoteRaidManagerException extends RaidManagerException {
    private static final long serialVersionUID = 1L;

    private RestError restError;

    /**
     * Reuses the message and process result of the failed invocation, and attaches no SSB code and
     * no cause.
     */
    public RemoteRaidManagerException(ProcessInvocationException e) {
        this(e.getMsg(), e.getProcessResult(), null);
    }

    public RemoteRaidManagerException(LogMsg msg, ProcessResult ret, SsbCode ssbCode) {
        this(msg, ret, ssbCode, null);
    }

    public RemoteRaidManagerException(LogMsg msg, ProcessResult ret, SsbCode ssbCode, Throwable cause) {
        super(msg, ret, ssbCode, cause);
    }
    
    public RemoteRaidManagerException(LogMsg msg, ProcessResult ret, SsbCode ssbCode, Throwable cause,boolean isSsbErr) {
        this(msg,ret,ssbCode, cause);
    }

    /**
     * The two strings become SSB1 and SSB2 of a new SsbCode, and no process result is attached.
     */
    public RemoteRaidManagerException(LogMsg msg, String ssb1, String ssb2) {
        this(msg, null, new SsbCode(ssb1, ssb2, null));
    }

    public RemoteRaidManagerException(LogMsg msg, String errorCode) {
        this(msg, null, new SsbCode(errorCode, null));
    }

    public RemoteRaidManagerException(LogMsg msg, SsbCode ssbCode) {
        this(msg, null, ssbCode);
    }

    /**
     * The rest error is stored after the chained constructor has run, so the detail code set here
     * overrides whatever the superclass set.
     */
    public RemoteRaidManagerException(LogMsg msg, SsbCode ssbCode, RestError restError) {
        this(msg, null, ssbCode);
        this.restError = restError;
        if (restError != null && msg != null) {
            this.detailCode = generateDetailCode(msg, restError);
        }
    }

    public RestError getRestError() {
        return restError;
    }

    private String generateDetailCode(LogMsg msg, RestError restError) {
        return RestErrorUtil.generateType1DetailCode(msg.getMsgDef(), restError);
    }

}
