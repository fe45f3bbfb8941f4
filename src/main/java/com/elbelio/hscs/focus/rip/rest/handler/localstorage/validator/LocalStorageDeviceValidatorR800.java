/*
 * Checks LocalStorageDevice request bodies for R800 storage, one method per HTTP verb, each
 * invoked by the abstract parent. POST requires a valid svpIp, pins rmiPort to 1099 outside two
 * debug modes, and refuses four controller and protocol fields. PUT refuses only two of those
 * fields and names the registered device in its errors. GET uses the inherited detailInfoType
 * check, and DELETE accepts every body.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

public class LocalStorageDeviceValidatorR800 extends AbstractLocalStorageDeviceValidator {

    @Override
    protected void validateForPost(ValidationInfo validationInfo) throws RipException {
        RestQuery query = validationInfo.getRestQuery();
        LocalStorageDevice bodyParam = (LocalStorageDevice) query.getBodyRootModel();

        // svpIp -- required
        if (bodyParam.getSvpIp() == null) {
            // svpIp is the only field POST demands. It is then passed to the shared IP address
            // check under the same parameter name, so errors point at the body field.
            throwLackOfRequiredParameters(query, "svpIp");
        }
        ValidatorUtil.validateIpAddress(bodyParam.getSvpIp(),
            validationInfo.getRestQuery().getContext(), "svpIp");

        // rmiPort -- only allow value 1099
        CommonEnvironmentHolder environmentHolder = CommonEnvironmentHolder.getInstance();
        // Either debug mode lifts the port rule. Outside them a missing rmiPort passes and any
        // other value fails: 1100 is rejected, while 1099 or no value is accepted.
        if (!environmentHolder.getEnv().isDebugModeForAutomation()
            && !environmentHolder.getEnv().isDebugModeForDkcSimulator()) {
            if (bodyParam.getRmiPort() != null && !bodyParam.getRmiPort().equals(1099)) {
                throwUnsupportedValue(query, "rmiPort", String.valueOf(bodyParam.getRmiPort()));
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
        // PUT errors cite the device id of the storage already held by the query, not anything
        // from the body. ctl1Ip and ctl2Ip are not checked on this path.
        StorageEntity storage = query.getStorage().clone();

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
    protected void validateForDelete(ValidationInfo validationInfo) throws RipException {
    }

    @Override
    protected void validateForGet(ValidationInfo validationInfo) throws RipException {
        throwExceptionIfDetailInfoTypeIllegal(validationInfo);
    }

}
