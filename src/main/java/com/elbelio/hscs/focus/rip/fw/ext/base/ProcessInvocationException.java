/*
 * Exception for a failed external process call that can carry the ProcessResult describing it,
 * alongside the log message and cause handled by RipException.
 */
package com.elbelio.hscs.focus.rip.fw.ext.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.List;

public class ProcessInvocationException extends RipException {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the exception was built by a constructor without a ProcessResult argument.
     */
    private ProcessResult processResult;

    public ProcessInvocationException(LogMsg msg) {
        super(msg);
    }

    public ProcessInvocationException(LogMsg msg, Throwable t) {
        super(msg, t);
    }

    public ProcessInvocationException(LogMsg msg, Throwable t, List<Throwable> suppressed) {
        super(msg, t, suppressed);
    }

    public ProcessInvocationException(LogMsg msg, ProcessResult ret, Throwable t) {
        super(msg, t);
        processResult = ret;
    }

    public ProcessInvocationException(LogMsg msg, ProcessResult ret) {
        super(msg);
        processResult = ret;
    }

    public ProcessResult getProcessResult() {
        return processResult;
    }

}
