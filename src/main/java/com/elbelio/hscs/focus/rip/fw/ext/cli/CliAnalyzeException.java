/*
 * Signals a storage response that could not be analyzed; every constructor reuses one LogMsg,
 * optionally with the ProcessResult and the cause.
 */
package com.elbelio.hscs.focus.rip.fw.ext.cli;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

public class CliAnalyzeException extends ProcessInvocationException {

    private static final long serialVersionUID = 1L;

    /**
     * Fetched once when the class is initialized, so all instances share the same message object.
     */
    private static final LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();

    public CliAnalyzeException() {
        super(msg);
    }

    public CliAnalyzeException(Throwable t) {
        super(msg, t);
    }

    public CliAnalyzeException(ProcessResult ret) {
        super(msg, ret);
    }

    public CliAnalyzeException(ProcessResult ret, Throwable t) {
        super(msg, ret, t);
    }

}
