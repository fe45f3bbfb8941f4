/*
 * Supplies the Dkc micro version for the version-check flow: getVersion picks one of two sources
 * depending on whether the authentication is in cipher proxy mode, and isSupportedVersion compares
 * a version against a supported one through StorageUtil. Cache expiry comes from the inherited
 * isUpdateCache, which compares elapsed milliseconds with a period configured in hours.
 */
package com.elbelio.hscs.focus.rip.rest.version.external.module;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LocalStorageClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalStorageDeviceObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class DkcMicroVersionChecker extends AbstractVersionChecker {
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(DkcMicroVersionChecker.class);

    @Override
    public String getVersion(RipManagerContext ripContext, Authentication auth) throws RipException {
        // Cipher proxy mode reads the version over a REST connection to the device; any other mode
        // reads it through a channel.
        if(DmnUtil.isCipherProxyModeOnHCSREST(auth)) {
            return getDkcMicroVersionFromRestConnection(auth);
        }
        return getDkcMicroVersionFromRm(ripContext, auth);
    }

    /**
     * Looks the device up by the storage's device id, authenticating with the user id and password
     * from auth, and returns the version field of the single device record.
     */
    private String getDkcMicroVersionFromRestConnection(Authentication auth) throws RipException {
        LocalStorageDeviceObjectIdModel objectId = new LocalStorageDeviceObjectIdModel();
        objectId.setStorageDeviceId(auth.getStorage().getDevId());
        LocalStorageClient localStorageClient = new LocalStorageClient();
        LocalStorageDevice localStorageDevice = localStorageClient.getSingle(auth.getStorage(), objectId, auth.getUserId(), auth.getUserPassword());
        return localStorageDevice.getDkcMicroVersion();
    }

    private String getDkcMicroVersionFromRm(RipManagerContext ripContext, Authentication auth) throws RipException {
        // try-with-resources closes the channel after the read, also when the read throws, so no
        // channel is left open.
        try (IChannel channel = RestUtil.openGeneralChannel(ripContext, auth)) {
            return StorageDeviceUtil.getDkcMicroVersion(channel);
        }
    }

    @Override
    public boolean isSupportedVersion(String version, String supportVersion) {
        final String METHOD_NAME = "isSupportedVersion";
        // A RipException from the comparison is logged with its full stack trace and reported as
        // unsupported rather than thrown.
        try {
            return StorageUtil.isSupportedMicroVersion(version, supportVersion);
        } catch (RipException exception) {
            String stackTrace = ExceptionUtils.getStackTrace(exception);
            LogMsg stackTraceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, stackTraceMsg);
            return false;
        }
    }
}
