/*
 * Validates local storage device request bodies for one storage model, with separate rules for
 * each HTTP method. POST first format-checks the controller addresses. It then branches on the
 * body's usesSvp flag, either into the SVP checks or into rejecting fields that are only allowed
 * with an SVP. After that it enforces the ctl1Ip, ctl2Ip and targetCtl combination, and last it
 * hands the body to LocalStorageValidatorUtil for the change notification checks. PUT instead
 * branches on the registered StorageEntity through ArchitectureAnalyzer, and checks targetCtl
 * against that entity's stored addresses. GET only checks the detail info type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CtlType;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.enums.LanConnectionProtocolEnum;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

import java.util.Locale;

/*
 * LocalStorageDeviceValidator for HM850
 */
public class LocalStorageDeviceValidatorHM850 extends AbstractLocalStorageDeviceValidator {

    @Override
    protected void validateForPost(ValidationInfo info) throws RipException {

        // The IP, SVP and controller combination checks run before the change notification checks,
        // so a body with faults of both kinds is reported for the controller fields first.
        validateForPostInner(info);
        LocalStorageValidatorUtil.validateChangeNotificationSetting(info);
    }

    private void validateForPostInner(ValidationInfo info) throws RipException {
        RestQuery restQuery = info.getRestQuery();
        LocalStorageDevice requestBody = (LocalStorageDevice) restQuery.getBodyRootModel();
        // Each controller address is optional on its own and is format-checked only when present;
        // the rule that at least one must be given comes further down.
        if (requestBody.getCtl1Ip() != null) {
            ValidatorUtil.validateIpAddress(requestBody.getCtl1Ip(), info.getRestQuery().getContext(), "ctl1Ip");
        }
        if (requestBody.getCtl2Ip() != null) {
            ValidatorUtil.validateIpAddress(requestBody.getCtl2Ip(), info.getRestQuery().getContext(), "ctl2Ip");
        }
        // Boolean.TRUE.equals treats a missing usesSvp the same as false, so a body without the
        // flag takes the else branch.
        if (Boolean.TRUE.equals(requestBody.getUsesSvp())) {
            validateForPostUsesSvp(info);
        } else {
            // Only an explicit false is rejected; null and true both pass, and the null test comes
            // first so the Boolean is never unboxed from null.
            if (requestBody.getIsSecure() != null && requestBody.getIsSecure() == false) {
                throwUnsupportedValue(restQuery, "isSecure", Boolean.FALSE.toString());
            }
            // Without the SVP path, lanConnectionProtocol is refused as a parameter whatever its
            // value.
            if (requestBody.getLanConnectionProtocol() != null) {
                throwUnsupportedParam(restQuery, "lanConnectionProtocol");
            }
        }
        // The mappWebServerHttpsPort nested under changeNotificationSetting is refused in both
        // branches, while the top-level field of the same name is range-checked in
        // validateForPostUsesSvp.
        if (requestBody.getChangeNotificationSetting() != null
            && requestBody.getChangeNotificationSetting().getMappWebServerHttpsPort() != null) {
            throwUnsupportedParam(restQuery, "mappWebServerHttpsPort");
        }
        // At least one controller address is required; the message names both fields.
        if (requestBody.getCtl1Ip() == null && requestBody.getCtl2Ip() == null) {
            LogMsg invalidValueMsg = RipMessage.get().REST_VALIDATOR_PLURAL_REQ_PARAM_NOT_SPECIFIED("ctl1Ip", "ctl2Ip");
            LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
        }
        // With targetCtl omitted, ctl1Ip serves as the default target and so must be present; for
        // example, ctl1Ip null with ctl2Ip set and no targetCtl passes the check above but fails
        // here.
        if (requestBody.getTargetCtl() == null) {
            // both of
            // 1. ctl1Ip == null && ctl2Ip != null
            // 2. ctl1Ip == null && ctl2Ip == null
            // are not allowed
            if (requestBody.getCtl1Ip() == null) {
                LogMsg invalidValueMsg = RipMessage.get().REST_VALIDATOR_REQ_PARAM_WITH_CONDITION_NOT_SPECIFIED(
                    "targetCtl", "ctl1Ip");
                LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
            }
        } else {
            String ctl = requestBody.getTargetCtl();
            // targetCtl is matched case-insensitively against the CtlType display names, and the
            // controller it names must have its address in the same body.
            if (CtlType.CTL1.getDisplayName().equalsIgnoreCase(ctl)) {
                if (requestBody.getCtl1Ip() == null) {
                    LogMsg invalidValueMsg = RipMessage.get().REST_VALIDATOR_INVALID_COMBINATION_WITH_CONDITION(
                        "targetCtl", ctl, "ctl1Ip");
                    LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
                }
            } else if (CtlType.CTL2.getDisplayName().equalsIgnoreCase(ctl)) {
                if (requestBody.getCtl2Ip() == null) {
                    LogMsg invalidValueMsg = RipMessage.get().REST_VALIDATOR_INVALID_COMBINATION_WITH_CONDITION(
                        "targetCtl", ctl, "ctl2Ip");
                    LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
                }
            } else {
                // Any targetCtl that matches neither display name is reported as an invalid value
                // for targetCtl.
                LogMsg invalidValueMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("targetCtl", ctl);
                LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
            }
        }
    }

    /**
     * Checks for a body with usesSvp true. svpIp is required and format-checked and must differ
     * from both controller addresses, and the optional ports, isSecure and lanConnectionProtocol
     * are checked. It is protected, so a subclass can replace it, unlike the private helpers.
     */
    protected void validateForPostUsesSvp(ValidationInfo info) throws RipException {
        RestQuery restQuery = info.getRestQuery();
        LocalStorageDevice requestBody = (LocalStorageDevice) restQuery.getBodyRootModel();
        // svpIp is tested for null before the duplicate checks below, which call equalsIgnoreCase
        // on it.
        if (requestBody.getSvpIp() == null) {
            LogMsg invalidValueMsg = RipMessage.get().REST_VALIDATOR_INVALID_COMBINATION_WITH_CONDITION("usesSvp",
                Boolean.TRUE.toString(), "svpIp");
            LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
        }
        ValidatorUtil.validateIpAddress(requestBody.getSvpIp(), info.getRestQuery().getContext(), "svpIp");
        // DKCSimulatorは重複オブジェクトのチェックを行わない
        if (!CommonEnvironmentHolder.getInstance().getEnv().isDebugModeForDkcSimulator()) {
            // ctl1Ipとsvpipが重複していたら許可しない
            if (requestBody.getCtl1Ip() != null && requestBody.getSvpIp().equalsIgnoreCase(requestBody.getCtl1Ip())) {
                LogMsg invalidValueMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("svpIp",
                    requestBody.getSvpIp());
                LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
            }
    
            // ctl2Ipとsvpipが重複していたら許可しない
            if (requestBody.getCtl2Ip() != null && requestBody.getSvpIp().equalsIgnoreCase(requestBody.getCtl2Ip())) {
                LogMsg invalidValueMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("svpIp",
                    requestBody.getSvpIp());
                LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
            }
        }
        // rmiPortの範囲validate
        if (requestBody.getRmiPort() != null) {
            // rmiPort and mappWebServerHttpsPort are range-checked only when given; omitting them
            // passes.
            ValidatorUtil.validatePortRange(requestBody.getRmiPort(), restQuery.getContext(), "rmiPort");
        }
        if (requestBody.getIsSecure() != null && requestBody.getIsSecure() == false) {
            throwUnsupportedValue(restQuery, "isSecure", Boolean.FALSE.toString());
        }
        String lanConnectionProtocol = requestBody.getLanConnectionProtocol();
        if (lanConnectionProtocol != null) {
            // Upper-casing with Locale.ENGLISH makes the conversion independent of the server's
            // default locale before the value is looked up in the enum's string list, so the input
            // may use any letter case.
            if (!LanConnectionProtocolEnum.getLanConnectionProtocolStrings().contains(
                lanConnectionProtocol.toUpperCase(Locale.ENGLISH))) {
                LogMsg invalidValueMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("lanConnectionProtocol",
                    lanConnectionProtocol);
                LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
            }
            // DTLS passes the membership check above as a known protocol but is then refused as
            // unsupported, so it gets a different message from an unknown value.
            if (LanConnectionProtocolEnum.DTLS.getDisplayName().equalsIgnoreCase(lanConnectionProtocol)) {
                throwUnsupportedValue(restQuery, "lanConnectionProtocol", lanConnectionProtocol);
            }
        }
        // mappWebServerHttpsPortの範囲のValidate
        if (requestBody.getMappWebServerHttpsPort() != null) {
            ValidatorUtil.validatePortRange(requestBody.getMappWebServerHttpsPort(), restQuery.getContext(),
                "mappWebServerHttpsPort");
        }
    }

    @Override
    protected void validateForPut(ValidationInfo info) throws RipException {
        RestQuery restQuery = info.getRestQuery();
        LocalStorageDevice requestBody = (LocalStorageDevice) restQuery.getBodyRootModel();
        // The registered storage is cloned and only read below: its devId for the messages, its
        // architecture for the branch, and its stored controller addresses for targetCtl.
        StorageEntity storage = restQuery.getStorage().clone();
        // On PUT an explicit isSecure false is allowed only when the running product type is
        // PLATFORM_REST_MAPP; null and true pass in every case.
        if (requestBody.getIsSecure() != null && requestBody.getIsSecure() == false) {
            if (!ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_MAPP)) {
                throwUnsupportedValue(restQuery, storage.getDevId(), "isSecure", Boolean.FALSE.toString());
            }
        }
        // The branch follows the stored storage through ArchitectureAnalyzer; usesSvp in the body
        // is not read on PUT.
        if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
            validateForPutUsesSvp(info);
        } else {
            if (requestBody.getLanConnectionProtocol() != null) {
                // Outside the SVP path both lanConnectionProtocol and mappWebServerHttpsPort are
                // refused, and this overload adds the device id to the message.
                throwUnsupportedParam(restQuery, storage.getDevId(), "lanConnectionProtocol");
            }
            if (requestBody.getMappWebServerHttpsPort() != null) {
                throwUnsupportedParam(restQuery, storage.getDevId(), "mappWebServerHttpsPort");
            }
        }
        // targetCtl is optional on PUT. When given, the controller it names must already have an
        // address on the stored storage, gum1Ip for CTL1 and gum2Ip for CTL2; the body's ctl1Ip
        // and ctl2Ip are not consulted here.
        String ctl = requestBody.getTargetCtl();
        if (ctl != null) {
            if (CtlType.CTL1.getDisplayName().equalsIgnoreCase(ctl)) {
                if (storage.getGum1Ip() == null) {
                    LogMsg invalidValueMsg = RipMessage.get().REST_VALIDATOR_INVALID_PARAM_FOR_IP_ADDRESS("targetCtl",
                        ctl);
                    LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
                }
            } else if (CtlType.CTL2.getDisplayName().equalsIgnoreCase(ctl)) {
                if (storage.getGum2Ip() == null) {
                    LogMsg invalidValueMsg = RipMessage.get().REST_VALIDATOR_INVALID_PARAM_FOR_IP_ADDRESS("targetCtl",
                        ctl);
                    LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
                }
            } else {
                LogMsg invalidValueMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("targetCtl", ctl);
                LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
            }
        }
    }

    /**
     * PUT counterpart of the SVP checks, limited to lanConnectionProtocol and
     * mappWebServerHttpsPort; svpIp, rmiPort and address duplicates are not checked on this path.
     */
    private void validateForPutUsesSvp(ValidationInfo info) throws RipException {
        RestQuery restQuery = info.getRestQuery();
        LocalStorageDevice requestBody = (LocalStorageDevice) restQuery.getBodyRootModel();
        String lanConnectionProtocol = requestBody.getLanConnectionProtocol();
        if (lanConnectionProtocol != null) {
            if (!LanConnectionProtocolEnum.getLanConnectionProtocolStrings().contains(
                lanConnectionProtocol.toUpperCase(Locale.ENGLISH))) {
                LogMsg invalidValueMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("lanConnectionProtocol",
                    lanConnectionProtocol);
                LocalStorageValidatorUtil.throwValidateException(invalidValueMsg, restQuery);
            }
            if (LanConnectionProtocolEnum.DTLS.getDisplayName().equalsIgnoreCase(lanConnectionProtocol)) {
                // Unlike the non-SVP branch of validateForPut, this call passes no device id.
                throwUnsupportedValue(restQuery, "lanConnectionProtocol", lanConnectionProtocol);
            }
        }
        if (requestBody.getMappWebServerHttpsPort() != null) {
            ValidatorUtil.validatePortRange(requestBody.getMappWebServerHttpsPort(), restQuery.getContext(),
                "mappWebServerHttpsPort");
        }
    }

    @Override
    protected void validateForGet(ValidationInfo info) throws RipException {
        // Only the detail info type of a GET is checked, by the inherited helper.
        throwExceptionIfDetailInfoTypeIllegal(info);
    }

    @Override
    protected void validateForDelete(ValidationInfo info) throws RipException {
        // nothing
    }
}
