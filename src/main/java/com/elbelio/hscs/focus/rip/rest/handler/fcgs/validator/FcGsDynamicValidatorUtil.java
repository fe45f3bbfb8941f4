/*
 * Rejects FC Gateway Security requests with HTTP 404 when the storage does not support the
 * feature. validate reads the storage series from the query, isFcGsSupported decides, and
 * throwUnsupportedAPIMessage builds the message and throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

/**
 *
 * Validator utility for FC Gateway Security.
 *
 */
public class FcGsDynamicValidatorUtil {

    /**
     * Constructor
     */
    private FcGsDynamicValidatorUtil() {
    }

    /**
     * Dynamic Validation for FC Gateway Security
     *
     * @param query
     *            : REST Framework's query object
     * @throws RestException
     *             : check failed
     */
    public static void validate(RestQuery query) throws RestException {
        /* 1. check storage's product type/model */
        if (!isFcGsSupported(query.getStorage().getModel().getSeries())) {
            /* 404 */
            throwUnsupportedAPIMessage(query);
        }
    }

    private static boolean isFcGsSupported(StorageSeries series) {
        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
        // On the PLATFORM_REST_GUM product type every series is allowed. Otherwise the series must
        // be R900 or released no earlier than it, meaning compareReleaseDate returns zero or more.
        if (analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_GUM)) {
            return true;
        } else {
            return analyzer.compareReleaseDate(series, StorageSeries.R900) >= 0;
        }
    }

    private static void throwUnsupportedAPIMessage(RestQuery query) throws RestException {
        // The message carries the request path, the original HTTP method and the storage device
        // ID, so the 404 names exactly which call was refused and for which storage.
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                                        query.getRequestData().getContext().getUriInfo().getPath().toString(),
                                        query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
        throw new RestException(404, msg);
    }

}
