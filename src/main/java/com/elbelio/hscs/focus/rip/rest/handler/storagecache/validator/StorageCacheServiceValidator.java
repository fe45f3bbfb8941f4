/*
 * Holds the rule for which storage series cannot use the cache refresh. The instance validate does
 * nothing, so requests on supported series pass without checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagecache.validator;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

import java.util.Arrays;
import java.util.List;

public class StorageCacheServiceValidator implements IRestValidator {
    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {
    }

    public static boolean isUnsupportedStorage(StorageSeries targetStorageSeries) {
        return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(targetStorageSeries, getUnsupportedStorages());
    }

    public static List<StorageSeries> getUnsupportedStorages() {
        // When onGUM reports true, every StorageSeries value is listed, so no series is supported.
        // Otherwise only R500, R600 and INDETERMINATION are unsupported.
        if (ArchitectureAnalyzer.getInstance().onGUM()) {
            return Arrays.asList(StorageSeries.values());
        }
        return Arrays.asList(StorageSeries.R500, StorageSeries.R600, StorageSeries.INDETERMINATION);
    }
}
