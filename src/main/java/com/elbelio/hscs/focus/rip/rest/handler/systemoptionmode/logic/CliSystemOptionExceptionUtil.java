/*
 * Turns a RaidManagerException from the sysop CLI into a REST error, based on the exception's SSB
 * pair. Five specific pairs map to a fixed message and HTTP status: one to 400 with the
 * unsupported-number message, three 2E11 pairs to 503 with a retryable message, and one to 400
 * with the invalid-password message. A missing SSB code, or one with a null half, gets its message
 * and status from MsgIdSelector and StatusCodeAnalyser. A complete but unlisted pair rethrows the
 * original exception. Every path ends in a throw.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

public class CliSystemOptionExceptionUtil {
    /**
     * Declared void, but it never returns normally, so code in a caller's catch block after this
     * call is never reached.
     */
    public static void throwException(RaidManagerException e) throws RipException {
        // Convert cli exception and rethrow it.
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode != null) {
            if (ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                // Unexpected case. Use higher level exception. MsgIdSelector is to check SSBs that may be used.
                MsgIdSelector msgIdSelector = new MsgIdSelector(e);
                LogMsg msg = msgIdSelector.getMsg();
                int statusCode = StatusCodeAnalyser.getHttpStatusCode(msgIdSelector.getErrorCode());
                throw new RestException(statusCode, msg, e);
            }
            if ("2EB0".equals(ssbCode.getSsb1()) && "9F03".equals(ssbCode.getSsb2())) {
                LogMsg msg = RipMessage.get().REST_SYSTEM_OPTION_MODE_UNSUPPORTED_NUMBER();
                int statusCode = 400;
                throw new RestException(statusCode, msg, e);

            } else if (("2E11".equals(ssbCode.getSsb1()) && "800E".equals(ssbCode.getSsb2())) ||
                    ("2E11".equals(ssbCode.getSsb1()) && "2207".equals(ssbCode.getSsb2())) ||
                    ("2E11".equals(ssbCode.getSsb1()) && "2205".equals(ssbCode.getSsb2()))) {
                // The retryable message includes the CLI's own text from the SSB code.
                LogMsg msg = RipMessage.get().DMN_EXT_RETRYABLE_STORAGE_ERROR(ssbCode.getMessage());
                int statusCode = 503;
                throw new RestException(statusCode, msg, e);
            } else if ("2EB1".equals(ssbCode.getSsb1()) && "A301".equals(ssbCode.getSsb2())) {
                LogMsg msg = RipMessage.get().REST_INVALID_PASSWORD();
                int statusCode = 400;
                throw new RestException(statusCode, msg, e);
            }
            // A complete pair that none of the checks above match is rethrown unchanged.
            throw e;
        } else {
            // Unexpected case. Use higher level exception. MsgIdSelector is to check SSBs that may be used.
            MsgIdSelector msgIdSelector = new MsgIdSelector(e);
            LogMsg msg = msgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCode(msgIdSelector.getErrorCode());
            throw new RestException(statusCode, msg, e);
        }
    }
}
