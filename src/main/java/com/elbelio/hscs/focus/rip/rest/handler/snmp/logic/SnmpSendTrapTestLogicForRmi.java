package com.elbelio.hscs.focus.rip.rest.handler.snmp.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.snmp.GetSnmpSettingLogic;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snmp.RmiInterfaceSnmpMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpSetting;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * This class is RMI logic class required to send test trap
 */
public class SnmpSendTrapTestLogicForRmi extends AbstractSnmpSendTrapTestLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnmpSendTrapTestLogicForRmi.class);
    private RipManagerContext rip;
    private GetSnmpSettingLogic getSnmpSettingLogic;

    public SnmpSendTrapTestLogicForRmi(RipManagerContext rip) {
        super();
        this.rip = rip;
        getSnmpSettingLogic = new GetSnmpSettingLogic(rip);
    }

    /**
     * This method is logic to send trap test for the RMI interface
     * @param auth - authentication instance
     * @throws RipException - any REST exception
     */
    @Override
    public void executeSnmpSendTrapTest(Authentication auth) throws RipException {
        final String METHOD_NAME = "executeSnmpSendTrapTest";
        logger.beginMethod(METHOD_NAME);

        try (IRmiKeyValueConnection keyValueRmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth)) {

            // This inner try exists so the unlock below runs while the key-value connection is
            // still open, before try-with-resources closes it.
            try {
                // Auto lock is disabled so the explicit lock spans the setting read and the trap
                // send on the separate interface connection.
                keyValueRmiConnection.setAutoLock(false); // Disabling auto lock for snmp logic

                rip.getRmiApiCtrl().lock(keyValueRmiConnection);

                RmiSnmpSetting rmiSnmpSetting = getSnmpSettingLogic.getSnmpSetting(keyValueRmiConnection);

                // Check if the snmp is disabled and unable to send test trap as it is disabled
                if (rmiSnmpSetting.getSnmpSettingInfo().getSnmpAvailable() == false) {
                    throw createSnmpDisabledException();
                }
                // The trap is sent over a second, interface-type connection while the lock taken
                // on the key-value connection is held.
                sendTrapAsRmiInvocation(auth);
            } finally {
                // Unlock runs even when reading the setting, the disabled check or the trap send
                // throws.
                rip.getRmiApiCtrl().unlock(keyValueRmiConnection);
            }
        } catch (RmiInvocationException ex) {
            // Only RMI invocation errors are translated here; the disabled-SNMP exception passes
            // through unchanged.
            throw ErrorCodeAnalyserUtils.translateToRestException(ex);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * The method to send a trap via interface
     * @param auth - authentication instance
     * @throws RmiInvocationException - the exception that may be thrown after using RMI
     */
    private void sendTrapAsRmiInvocation(Authentication auth) throws RmiInvocationException {
        try (IRmiInterfaceConnection interfaceRmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            // Auto lock is off on this connection too, so the send relies on the lock already held
            // by the caller.
            interfaceRmiConnection.setAutoLock(false); // Disabling auto lock for snmp logic
            rip.getRmiApiCtrl().invoke(interfaceRmiConnection, RmiInterfaceSnmpMeta.IPSgetTrapTest,
                    RmiDataModel.class);
        }
    }
}
