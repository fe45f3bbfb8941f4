/*
 * Issues the raid manager command that sets a port's attribute, after rejecting a null session or
 * template with a 400 RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * Util class of Modify Port Logic.
 * This class performs the following process:
 * 
 * - Execute modify attribute cmd
 *
 */
public class ModifyPortUtils {

    public static void executeModifyAttributeCmd(
            final IChannel session, final ModifyPortTemplate template) throws RipException {
        // Both arguments are checked before any field is read, so a missing template or channel
        // becomes a client error rather than a NullPointerException.
        if (template == null || session == null) {
            LogMsg msg = RipMessage.get().DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED();
            throw new RestException(400, msg);
        }
        String portId = template.getPortId();
        // The attribute is upper-cased with the default locale, so "abc" is sent as "ABC"; a null
        // attribute is not checked and throws here.
        String portAttribute = template.getPortAttribute().toUpperCase();
        
        // Sends a set port command with the -pport and -pattr options; only exit code 0 is
        // accepted as success.
        session.createRaidCfg()
            .set("port",
                  "-pport", portId,
                  "-pattr", portAttribute
            )
            .execute(new int[] {0});
    }
    
}
