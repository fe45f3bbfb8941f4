/*
 * Reads a storage device's SNMP setting through the key-value RMI API. The constructor keeps the
 * manager context. getSnmpSetting hands the caller's connection to that context's RMI API
 * controller, together with the SNMP read function and the expected result class, and then unwraps
 * the data model from the response.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.snmp;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.snmp.RmiKeyValueSnmpFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpSetting;

/**
 * RMIAPI(KeyValue型)でSNMP設定を取得するクラス
 */
public class GetSnmpSettingLogic {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetSnmpSettingLogic.class);
    private RipManagerContext rip;

    public GetSnmpSettingLogic(RipManagerContext rip) {
        this.rip = rip;
    }

    public RmiSnmpSetting getSnmpSetting(IRmiKeyValueConnection rmiConnection)
            throws RmiInvocationException {

        String METHOD_NAME = "getSnmpSetting";
        logger.beginMethod(METHOD_NAME);

        RmiSnmpSetting snmpSetting = null;

        try {
            // An RmiInvocationException from invoke goes straight to the caller with no value
            // returned, and the finally block still logs the method end, so begin and end logs
            // stay paired.
            RmiKeyValueResponse<RmiSnmpSetting> robjSnmpSetting = rip.getRmiApiCtrl().invoke(
                    rmiConnection, RmiKeyValueSnmpFunction.SNMPreadSnmpSetting, RmiSnmpSetting.class);

            // The response's data model is returned as it is, so if the response carries no model
            // the caller receives null.
            snmpSetting = robjSnmpSetting.getDataModel();

        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return snmpSetting;
    }
}
