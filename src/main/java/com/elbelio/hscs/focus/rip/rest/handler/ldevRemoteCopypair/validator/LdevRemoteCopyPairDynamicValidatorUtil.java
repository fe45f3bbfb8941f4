/*
 * Checks whether the current product type supports this request and, for one product type, also
 * checks the node layout of the queried storage.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.validator;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

public class LdevRemoteCopyPairDynamicValidatorUtil {

    private LdevRemoteCopyPairDynamicValidatorUtil() {
        // Do Nothing
    }

    public static boolean isSupported(RestQuery query) {

        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

        // Since && binds tighter than ||, PLATFORM_REST_GUM alone returns true, while
        // PLATFORM_REST_SVP also needs hasMultiNodes on the query's storage.
        return analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_GUM)
                || analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)
                        && analyzer.hasMultiNodes(query.getStorage());
    }
}
