/*
 * Keeps one process-wide change counter for the storage configuration, derived from three
 * difference counts read through NewCommunicationClient. The first successful read stores the
 * three counts and sets the counter to 1. Each later read compares the new counts with the stored
 * ones and adds one to the counter for each count that differs. After the first read, the storage
 * is read again only when TimeUtil.checkTime accepts the current time against lastGetTimeMills and
 * REUSE_TIME_MILLS; otherwise the stored counter is returned. All state sits in one singleton
 * whose public method is synchronized, so concurrent requests read and update it one at a time.
 */
package com.elbelio.hscs.focus.rip.rest.handler.configurationinformation.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_pulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

public class ModifyInformationCounter {

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyInformationCounter.class);

    private static final long MIN_VALUE = 1;
    // largest unsigned 32-bit value; the counter wraps back to MIN_VALUE after it
    private static final long MAX_VALUE = ((long) Integer.MAX_VALUE) * 2 + 1;
    /**
     * Window in milliseconds handed to TimeUtil.checkTime when deciding whether to read again.
     */
    private static final long REUSE_TIME_MILLS = 1000;

    private static final ModifyInformationCounter singleton = new ModifyInformationCounter();

    /**
     * False until the first successful read; while it is false, every call reads regardless of
     * time.
     */
    private boolean reading = false;
    private long lastGetTimeMills;
    /**
     * Starts at 0 and becomes 1 on the first successful read; afterwards it stays within
     * 1..MAX_VALUE.
     */
    private long modifyInformation;
    private long diffcntl;
    private long ppdiffcntl;
    private long vdevdiffcntl;

    private ModifyInformationCounter() {
    }

    public static ModifyInformationCounter getInstance() {
        return singleton;
    }

    public synchronized long getModifyInformation(Authentication auth) throws RestException {
        final String METHOD_NAME = "getModifyInformation";
        logger.beginMethod(METHOD_NAME);
        try {
            if (reading == false || TimeUtil.checkTime(System.currentTimeMillis(), lastGetTimeMills, REUSE_TIME_MILLS)) {
                try (NewCommunicationClient client = new NewCommunicationClient(auth)) {
                    EXC_pulong diffcntlp = new EXC_pulong();
                    EXC_pulong ppdiffcntlp = new EXC_pulong();
                    EXC_pulong vdevdiffcntlp = new EXC_pulong();
                    diffcntlp.initialize();
                    ppdiffcntlp.initialize();
                    vdevdiffcntlp.initialize();

                    NCResponse response = client.getDiffCount(diffcntlp, ppdiffcntlp, vdevdiffcntlp);
                    // A nonzero return code aborts with 500 before any field changes, so reading,
                    // the stored counts and lastGetTimeMills keep their old values and the next
                    // call reads again.
                    if (response.getDkcReturnCode() != 0) {
                        LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
                        throw new RestException(500, msg);
                    }

                    if (reading == false) {
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_DEBUG("first read diffcntls"));
                        this.diffcntl = diffcntlp.getValue();
                        this.ppdiffcntl = ppdiffcntlp.getValue();
                        this.vdevdiffcntl = vdevdiffcntlp.getValue();
                        this.modifyInformation = MIN_VALUE;
                        reading = true;
                    } else {
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_DEBUG("second or later read diffcntls"));
                        // Each changed count bumps the counter once, so if diffcntl and
                        // vdevdiffcntl both changed since the last read, a counter of 5 becomes 7.
                        setDiffCntl(diffcntlp.getValue());
                        setPpDiffCntl(ppdiffcntlp.getValue());
                        setVdevDiffCntl(vdevdiffcntlp.getValue());
                    }
                    // This is set only after a successful read, so a failed read never starts a
                    // new reuse window.
                    lastGetTimeMills = System.currentTimeMillis();
                } catch (JsonInvocationException exp) {
                    // JSON errors become RestExceptions for the storage's vendor type; as with a
                    // bad return code, the state is left unchanged.
                    throw RestExceptionUtil.changeJsonErrorToRestException(exp, false,
                            auth.getStorage().getVendorType());
                }
            }
            return modifyInformation;
        } finally {
            logger.endMethod(METHOD_NAME, modifyInformation);
        }
    }

    private void setDiffCntl(long diffcntl) {
        final String METHOD_NAME = "setDiffCntl";
        if (this.diffcntl != diffcntl) {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_DEBUG(
                    "update diffcntl " + String.valueOf(this.diffcntl) + " -> " + String.valueOf(diffcntl)));
            this.diffcntl = diffcntl;
            incModifyInformation();
        }
    }

    private void setPpDiffCntl(long ppdiffcntl) {
        final String METHOD_NAME = "setPpDiffCntl";
        if (this.ppdiffcntl != ppdiffcntl) {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_DEBUG(
                    "update ppdiffcntl " + String.valueOf(this.ppdiffcntl) + " -> " + String.valueOf(ppdiffcntl)));
            this.ppdiffcntl = ppdiffcntl;
            incModifyInformation();
        }
    }

    private void setVdevDiffCntl(long vdevdiffcntl) {
        final String METHOD_NAME = "setVdevDiffCntl";
        if (this.vdevdiffcntl != vdevdiffcntl) {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_DEBUG(
                    "update setVdevDiffCntl " + String.valueOf(this.vdevdiffcntl) + " -> "
                    + String.valueOf(vdevdiffcntl)));
            this.vdevdiffcntl = vdevdiffcntl;
            incModifyInformation();
        }
    }

    /**
     * Wraps to MIN_VALUE rather than 0: at 4294967295 the next change yields 1, so a successfully
     * read counter is never 0.
     */
    private void incModifyInformation() {
        if (this.modifyInformation >= MAX_VALUE) {
            this.modifyInformation = MIN_VALUE;
        } else {
            this.modifyInformation++;
        }
    }
}
