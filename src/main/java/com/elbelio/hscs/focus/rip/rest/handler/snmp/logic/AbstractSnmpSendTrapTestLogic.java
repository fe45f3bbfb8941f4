/*
 * Base for send-trap-test logic: subclasses implement the test for an authenticated caller, and
 * can build a 412 RestException carrying the SNMP-disabled message.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

public abstract class AbstractSnmpSendTrapTestLogic {
    protected abstract void executeSnmpSendTrapTest(Authentication auth) throws RipException;

    /**
     * Returns the exception rather than throwing it, so callers must throw it themselves.
     */
    protected static RestException createSnmpDisabledException() throws RestException {
        LogMsg msg = RipMessage.get().REST_SNMP_DISABLED();
        return new RestException(412, msg);
    }
}
