/*
 * Checks the portAttribute of a PUT request against the storage series. ALL is accepted only on
 * R900-series storage, while MCU, RCU and ELUN are rejected there. Any other value, or a missing
 * attribute, passes without a check. Rejections throw a RestException with status 400 that names
 * the parameter, the value and the storage device id.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.PortRole;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;

/**
 * This class is used for port dynamic validation.
 *
 */
public class PortDynamicValidatorUtil {

    public static void validatePUTMethod(RestQuery restQuery) throws RestException {
        // The body root model is cast to Port, so this must only be called for requests whose body
        // is a port.
        Port port = (Port) restQuery.getBodyRootModel();
        StorageEntity storage = restQuery.getStorage();

        validatePortAttribute(port.getPortAttribute(), storage);
    }

    private static void validatePortAttribute(String portAttribute, StorageEntity storage) throws RestException {

        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

        // A request without portAttribute skips every series check.
        if (portAttribute == null) {
            return;
        }

        // Role names are compared case-insensitively, so "all" and "ALL" are treated alike.
        if (portAttribute.equalsIgnoreCase(PortRole.ALL.name())) {
            if (!analyzer.containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.R900)) {
                throwUnsupportedValueError("portAttribute", portAttribute, storage.getDevId());
            }
        } else if (portAttribute.equalsIgnoreCase(PortRole.MCU.name())
                || portAttribute.equalsIgnoreCase(PortRole.RCU.name())
                || portAttribute.equalsIgnoreCase(PortRole.ELUN.name())) {

            if (analyzer.containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.R900)) {
                throwUnsupportedValueError("portAttribute", portAttribute, storage.getDevId());
            }
        }
    }

    /**
     * Never returns normally; it always throws after building the message.
     */
    private static void throwUnsupportedValueError(String parameterName, String specifiedValue, String storageDeviceID) throws RestException {
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(
                parameterName, specifiedValue, storageDeviceID);
        throw new RestException(400, msg);
    }
}
