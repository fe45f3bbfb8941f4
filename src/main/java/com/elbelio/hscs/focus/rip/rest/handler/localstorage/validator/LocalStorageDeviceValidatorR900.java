/*
 * Checks LocalStorageDevice request bodies for R900 storage with the same per-verb layout as the
 * R800 checks, but with two differences. rmiPort must be 11099, and only the automation debug mode
 * lifts that rule. POST and PUT also refuse isSecure set to false, while an unset or true isSecure
 * is accepted.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

public class LocalStorageDeviceValidatorR900 extends AbstractLocalStorageDeviceValidator {
    
    @Override
    protected void validateForPost(ValidationInfo validationInfo) throws RipException {
        RestQuery query = validationInfo.getRestQuery();
        LocalStorageDevice bodyParam = (LocalStorageDevice) query.getBodyRootModel();
        
        // svpIp -- required
        if (bodyParam.getSvpIp() == null) {
            // A missing svpIp is reported first. The address format is then checked by the shared
            // IP validator.
            throwLackOfRequiredParameters(query, "svpIp");
        }
        ValidatorUtil.validateIpAddress(bodyParam.getSvpIp(),
            validationInfo.getRestQuery().getContext(), "svpIp");
        
        // rmiPort -- only allow value 11099
        CommonEnvironmentHolder environmentHolder = CommonEnvironmentHolder.getInstance();
        // Unlike R800, the simulator debug mode does not exempt this check. For example, rmiPort
        // 1099 fails here, while 11099 or null passes.
        if (!environmentHolder.getEnv().isDebugModeForAutomation()) {
            if (bodyParam.getRmiPort() != null && !bodyParam.getRmiPort().equals(11099)) {
                throwUnsupportedValue(query, "rmiPort", String.valueOf(bodyParam.getRmiPort()));
            }
        }
        
     // isSecure
        if (bodyParam.getIsSecure() != null) {
            // Only an explicit false is refused. A null value skips the block, so the unboxing
            // call never sees null.
            if (!bodyParam.getIsSecure()) {
                throwUnsupportedValue(query, "isSecure", Boolean.FALSE.toString());
            }
        }
        
        // lanConnectionProtocol
        if (bodyParam.getLanConnectionProtocol() != null) {
            throwUnsupportedParam(query, "lanConnectionProtocol");
        }
        
        // ctl1Ip
        if (bodyParam.getCtl1Ip() != null) {
            throwUnsupportedParam(query, "ctl1Ip");
        }
        
        // ctl2Ip
        if (bodyParam.getCtl2Ip() != null) {
            throwUnsupportedParam(query, "ctl2Ip");
        }
        
        // targetCtl
        if (bodyParam.getTargetCtl() != null) {
            throwUnsupportedParam(query, "targetCtl");
        }
    }

    @Override
    protected void validateForPut(ValidationInfo validationInfo) throws RipException {
        RestQuery query = validationInfo.getRestQuery();
        LocalStorageDevice bodyParam = (LocalStorageDevice) query.getBodyRootModel();
        // The stored storage's device id is attached to each PUT error. ctl1Ip and ctl2Ip are not
        // inspected on update.
        StorageEntity storage = query.getStorage().clone();
        
        // isSecure
        if (bodyParam.getIsSecure() != null) {
            if (!bodyParam.getIsSecure()) {
                // This applies the same isSecure rule as POST, but the message carries the device
                // id.
                throwUnsupportedValue(query, storage.getDevId(), "isSecure", Boolean.FALSE
                    .toString());
            }
        }
        
        // lanConnectionProtocol
        if (bodyParam.getLanConnectionProtocol() != null) {
            throwUnsupportedParam(query, storage.getDevId(), "lanConnectionProtocol");
        }
        
        
        // targetCtl
        if (bodyParam.getTargetCtl() != null) {
            throwUnsupportedParam(query, storage.getDevId(), "targetCtl");
        }
    }
    
    @Override
    protected void validateForGet(ValidationInfo validationInfo) throws RipException {
        // GET validation consists solely of the inherited detailInfoType check.
        throwExceptionIfDetailInfoTypeIllegal(validationInfo);
    }

    /**
     * DELETE has no body rules for this series.
     */
    @Override
    protected void validateForDelete(ValidationInfo validationInfo) throws RipException {}

}
