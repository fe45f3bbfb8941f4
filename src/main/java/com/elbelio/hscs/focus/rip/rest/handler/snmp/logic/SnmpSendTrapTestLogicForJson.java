package com.elbelio.hscs.focus.rip.rest.handler.snmp.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;

/**
 * This class is Json logic class required to send test trap
 */
public class SnmpSendTrapTestLogicForJson extends AbstractSnmpSendTrapTestLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnmpSendTrapTestLogicForJson.class);

    /**
     * This method is logic to send trap test for the JSON interface
     * @param auth - authentication instance
     * @throws RipException - any REST exception
     */
    @Override
    public void executeSnmpSendTrapTest(Authentication auth) throws RipException {
        final String METHOD_NAME = "executeSnmpSendTrapTest";
        logger.beginMethod(METHOD_NAME);

        // The flag stays false until the test trap request returns, so the error conversion below
        // can tell a failure before sending from one after it.
        boolean isSettingSucceeded = false;
        // Closing the client at the end of the try block ends the session on every path, including
        // the disabled-SNMP exception.
        try (JsonClient client = new JsonClient(auth)) {
            // Firmware Version Verification
            JsonBody<?> getFirmwareResponse = client.execute(JsonInterface.FirmwareGet);
            JsonFirmware jsonFirmware = getFirmwareResponse.getBody(JsonFirmware.class);
            // Both the read-setting and send-test-trap interfaces must be supported by the
            // firmware; these checks run before any lock is taken.
            StorageDeviceUtil.checkGumMicroVersion(jsonFirmware, JsonInterface.SnmpGetSetting.getInterfaceVersion());
            StorageDeviceUtil.checkGumMicroVersion(jsonFirmware,
                    JsonInterface.SnmpSendTestTrap.getInterfaceVersion());
            // Auto lock is turned off so the explicit lock below holds across both the setting
            // read and the trap send as one sequence.
            client.disableAutoLock();// Disabling auto lock for snmp logic
            client.lock();

            JsonBody<?> beforeJsonSnmpSettingResponse = client.execute(JsonInterface.SnmpGetSetting);
            JsonSnmpSetting beforeJsonSnmpSetting = beforeJsonSnmpSettingResponse
                    .getBody(JsonSnmpSetting.class);

            // Check if the snmp is disabled and unable to send test trap as it is disabled
            if (JsonUtils.generateBooleanValue(beforeJsonSnmpSetting.getEnable()) == false) {
                throw createSnmpDisabledException();
            }

            client.execute(JsonInterface.SnmpSendTestTrap);
            isSettingSucceeded = true;
        } catch (JsonInvocationException exp) {
            // The flag passed here decides how the error is reported; the storage vendor type is
            // also forwarded to the converter.
            throw RestExceptionUtil.changeJsonErrorToRestExceptionNonSupportRetryError(exp, isSettingSucceeded,
                    auth.getStorage().getVendorType());
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
