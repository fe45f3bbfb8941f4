/*
 * Updates the stored secret for one user of one storage device in the SJsdl system list, but only
 * when that device and user pair is already listed. Any SJsdlException is wrapped in a
 * RipException whose message carries the library's code, message and sub-message.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.mapp;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

import sanproject.sn2.sdl.com.SJsdlException;
import sanproject.sn2.sdl.com.data.SJsdlUnitData;
import sanproject.sn2.sdl.com.util.SJsdlEditingUtility;

public class StorageDeviceListUtil {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageDeviceListUtil.class);

    public static void changeStorageDeviceListSecret(String devId, String userId, String userSecret)
            throws RipException {
        final String METHOD_NAME = "changeStorageDeviceListSecret";
        logger.beginMethod(METHOD_NAME);

        try {
            List<SJsdlUnitData> mappStorageList = SJsdlEditingUtility.getSystemInfoList();
            if (mappStorageList == null) {
                // A null list goes to Assert.fail instead of being treated as empty.
                Assert.fail();
            }

            for (SJsdlUnitData mappStorage : mappStorageList) {
                // A match needs both the unit ID and the user ID. With no match the method returns
                // without editing anything, and the break limits the edit to the first match.
                if (mappStorage.getUnitID().equals(devId) && mappStorage.getUserID().equals(userId)) {
                    SJsdlEditingUtility.editSystemUserInfo(devId, userId, userSecret);
                    break;
                }
            }
        } catch (SJsdlException e) {
            LogMsg msg = RipMessage.get().REST_CANNOT_CHANGE_SDL_SECRET(e.getCode(), e.getMessage(), e.getSubMessage());
            throw new RipException(msg, e);
        } finally {
            // The end-of-method log entry is written on success and on failure alike.
            logger.endMethod(METHOD_NAME);
        }
    }
}
