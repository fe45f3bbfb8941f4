/*
 * Chooses the logic that changes the external authentication server setting, based on which
 * interface the storage supports. The XML API is checked first, so a storage that supports both
 * interfaces gets the XML implementation. A storage that supports neither causes a RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

public class ExtAuthSvrSettingLogicFactory {


    private ExtAuthSvrSettingLogicFactory() {

    }

    public static ExtAuthSvrSettingLogicInterface createInstance(StorageEntity storage) throws RestException {


        ExtAuthSvrSettingLogicInterface logic = null;

        // The XML check comes first, so a storage that supports both APIs gets the XML
        // implementation.
        if (InterfaceAnalyzer.getInstance().availableXmlApi(storage)) {
            logic = new ExtAuthSvrSettingLogicXmlApi();
        } else if (InterfaceAnalyzer.getInstance().availableJsonApi(storage)) {
            logic = new ExtAuthSvrSettingLogicJsonApi();
        } else {
            LogMsg msg = RipMessage.get().DMN_STORAGE_NOT_SUPPORT_FUNCTION(storage.getDevId());
            // The message carries the storage's device ID. No status code is passed to the
            // exception.
            throw new RestException(msg);
        }

        return logic;
    }

}
