/*
 * Validates the body of a set-communication-mode action and throws a RestException with status 404
 * or 400 at the first rule that fails. validate reads the template from the action body and
 * rejects storage that isUnsupportedForPf excludes. It then checks the communicationModes list for
 * presence, size, known values, redundancy on reverse-proxy storage and duplicates. Along the way
 * it upper-cases each mode string on the template's own objects, so they keep the normalized form
 * after validation. Each PROXYMODE entry is checked against the storage's architecture and cipher
 * mode, and its proxy list goes to checkProxyMode.
 */
package com.elbelio.hscs.focus.rip.rest.handler.communicationmode.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.Proxy;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.communicationmode.logic.SetCommunicationModeTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * SetCommunicationMode API validator.
 */
public class CommunicationModeValidator extends ValidationManager {
    /**
     * constructor.
     * @param resourceType resource type
     */
    public CommunicationModeValidator(String resourceType) {
        super(resourceType);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(ValidationInfo info) throws RipException {
        // Both casts assume the body root is an ActionTemplateBodyModel whose parameters are a
        // SetCommunicationModeTemplate; any other shape fails with ClassCastException before a
        // validation rule runs.
        SetCommunicationModeTemplate template
                = (SetCommunicationModeTemplate) ((ActionTemplateBodyModel) info.getRestQuery().getBodyRootModel())
                .getParameters();
        StorageEntity storage = info.getRestQuery().getStorage();
        // checks if the resource supports this operation
        if (isUnsupportedForPf(storage.getModel().getSeries())) {
            // Excluded storage is reported as not found for the request path, and this happens
            // before any body field is inspected.
            LogMsg msg = RipMessage.get().FW_NOT_FOUND(info.getRestQuery().getRequestData().getContext()
                    .getUriInfo().getPath().toString());
            throw new RestException(404, msg);
        }
        List<CommunicationMode> communicationModes;
        communicationModes = template.getCommunicationModes();
        // check if communicationModes is existing
        if (communicationModes == null || communicationModes.isEmpty()) {
            // A null list and an empty list both count as a missing required field. The detail
            // text is localized through the query context and wrapped in the generic invalid-body
            // message. Later 400 errors use the same pattern, except the storage-specific ones,
            // which throw their own message unwrapped.
            LogMsg notSpecifiedMsg = RipMessage.get()
                    .REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("communicationModes");
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(notSpecifiedMsg, info.getRestQuery().getContext()));
            throw new RestException(400, msg);
        } else {
            // check if communicationModes objects number valid
            int maxCommunicationModesNumber = 2;
            // At most two entries are allowed; for example, three entries produce a message
            // carrying the actual count 3 and the limit 2.
            if (communicationModes.size() > maxCommunicationModesNumber) {
                LogMsg invalidNumMsg =
                        RipMessage.get().REST_HANDLER_INVALID_OBJECT_NUMBER("communicationModes",
                                communicationModes.size(), maxCommunicationModesNumber);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(invalidNumMsg, info.getRestQuery().getContext()));
                throw new RestException(400, msg);
            }

            // check if communicationMode is valid
            for (CommunicationMode communicationMode : communicationModes) {
                // The value is upper-cased with a fixed English locale before the lookup, so the
                // outcome does not depend on the server's default locale.
                if (!CommunicationModeEnum.getcommunicationModeStrings()
                        .contains(communicationMode.getCommunicationMode().toUpperCase(Locale.ENGLISH))) {
                    LogMsg invalidValueMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(
                            "communicationMode", communicationMode.getCommunicationMode());
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(invalidValueMsg, info.getRestQuery().getContext()));
                    throw new RestException(400, msg);
                }
            }

            // check if reverse proxy storage
            if (ArchitectureAnalyzer.getInstance().isReverseProxyStorage(storage)) {
                // can't support redundant communicationModes
                if (communicationModes.size() > 1) {
                    // Reverse-proxy storage allows a single route, so a second entry is rejected
                    // here even though both values passed the check above.
                    LogMsg msg = RipMessage.get().REST_UNSUPPORTED_STORAGE_COMMUNICATION_ROUTE_REDUNDANT();
                    throw new RestException(400, msg);
                }
            }
            // change to upper case
            communicationModes = changeCommunicationModeStringToUpperCase(communicationModes);
            // Duplicates are looked for only after upper-casing, so "direct" and "DIRECT" count as
            // the same mode and fail as a repeated array attribute.
            List<String> modeStrings = new ArrayList<>();
            for (CommunicationMode communicationMode : communicationModes) {
                String modeString = communicationMode.getCommunicationMode();
                if (modeStrings.contains(modeString)) {
                    LogMsg sameArrayAttributeMsg = RipMessage.get().REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE(
                            "communicationModes");
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(sameArrayAttributeMsg, info.getRestQuery().getContext()));
                    throw new RestException(400, msg);
                } else {
                    modeStrings.add(modeString);
                }
                // Because the strings are upper-case by now, a plain equals against the enum
                // constant name matches any spelling of proxy mode.
                if (communicationMode.getCommunicationMode().equals(CommunicationModeEnum.PROXYMODE.name())) {
                    // Unlike the count check above, this rejects proxy mode on reverse-proxy
                    // storage even when it is the only entry.
                    if (ArchitectureAnalyzer.getInstance().isReverseProxyStorage(storage)) {
                        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_STORAGES_PROXYMODE_FAILED();
                        throw new RestException(400, msg);
                    }
                    // Proxy mode is refused when the storage's cipher mode equals the display name
                    // of CipherMode.CIPHER.
                    if (CipherMode.CIPHER.getDisplayName().equals(info.getRestQuery().getStorage().getCipherMode())) {
                        LogMsg msg = RipMessage.get().REST_SVP_MODIFY_PROXYMODE_FAILED();
                        throw new RestException(400, msg);
                    }
                    // check proxies
                    checkProxyMode(communicationMode.getProxies(), info.getRestQuery().getContext());
                }
            }
        }
    }

    /**
     * Changes each entry in place with Locale.ENGLISH and returns the same list object it was
     * given, not a copy.
     */
    private List<CommunicationMode> changeCommunicationModeStringToUpperCase(
            List<CommunicationMode> communicationModes) {
        for (CommunicationMode communicationMode : communicationModes) {
            communicationMode.setCommunicationMode(
                    communicationMode.getCommunicationMode().toUpperCase(Locale.ENGLISH));
        }
        return communicationModes;
    }

    /**
     * Checks run in this order: the list is present and non-empty, it has at most three entries,
     * each proxy has an IP and a port, the port range and IP format are valid, and no two proxies
     * match.
     */
    private void checkProxyMode(List<Proxy> proxies, QueryContext context) throws RestException {
        if (proxies == null || proxies.isEmpty()) {
            LogMsg NotSpecifiedMsg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED(
                    "proxies");
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(NotSpecifiedMsg, context));
            throw new RestException(400, msg);
        } else {
            // maximum number of proxies is 3
            int proxiesMaxNumber = 3;
            if (proxies.size() > proxiesMaxNumber) {
                LogMsg invalidNumberMsg = RipMessage.get().REST_HANDLER_INVALID_OBJECT_NUMBER(
                        "proxies", proxies.size(), proxiesMaxNumber);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(invalidNumberMsg, context));
                throw new RestException(400, msg);
            }

            // check fields
            for (Proxy proxy : proxies) {
                // Both null checks come before the ValidatorUtil calls, so those helpers are only
                // reached with a non-null IP and port.
                if (proxy.getProxyIp() == null) {
                    LogMsg notSpecifiedMsg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED(
                            "proxyIp");
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(notSpecifiedMsg, context));
                    throw new RestException(400, msg);
                }
                if (proxy.getProxyPort() == null) {
                    LogMsg notSpecifiedMsg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED(
                            "proxyPort");
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(notSpecifiedMsg, context));
                    throw new RestException(400, msg);
                }
                ValidatorUtil.validatePortRange(proxy.getProxyPort(), context, "proxyPort");
                ValidatorUtil.validateIpAddress(proxy.getProxyIp(), context, "proxyIp");
            }

            // check unique
            for (Proxy thisProxy : proxies) {
                for (Proxy proxy : proxies) {
                    if (thisProxy != proxy) {
                        if (thisProxy.isSameProxy(proxy)) {
                            LogMsg sameArrayAttributeMsg = RipMessage.get()
                                    .REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE("proxies");
                            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(sameArrayAttributeMsg, context));
                            throw new RestException(400, msg);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the running product type is one of the three platform REST types and
     * the series is not earlier than HM850 by release date. A comparison result of 0 includes
     * HM850 itself.
     */
    private static boolean isUnsupportedForPf(StorageSeries series) {
        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
        return analyzer.containsSpecifiedProductType(ProductType.PLATFORM_REST_MAPP,
                ProductType.PLATFORM_REST_SVP, ProductType.PLATFORM_REST_GUM)
                && analyzer.compareReleaseDate(series, StorageSeries.HM850) >= 0;
    }

}
