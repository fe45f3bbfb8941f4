/*
 * Chooses the validator key for each request from the target storage's series. Unsupported series
 * map to a per-series key, and all others map to the handler-and-resource-type key. RefreshAction
 * registers a rejecting validator under each per-series key and a no-op one under the handler key.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagecache.validator;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.storagecache.StorageCacheServiceHandler;

public class StorageCacheServiceValidationManager extends ValidationManager {

    private String resourceType;

    public StorageCacheServiceValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {
        StorageSeries targetStorageSeries = validationInfo.getRestQuery().getStorage().getModel().getSeries();
        // For example, R500 is in the list returned when onGUM is false, so this branch yields the
        // StorageSeries key and the request gets a 404.
        if (StorageCacheServiceValidator.isUnsupportedStorage(targetStorageSeries)) {
            return new ValidatorTypeInfo(StorageSeries.class, targetStorageSeries);
        }
        return new ValidatorTypeInfo(StorageCacheServiceHandler.class, resourceType);
    }

}
