/*
 * Holds two query parameters of a GET on remote storages. Each is tied by @RestRequestMapKey to
 * the request key of the same name and is kept as text with no converter.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

/**
 * <p>GET /remote-storages請求のクエリモデル</p>
 */
public class RemoteStorageQueryModel extends QueryModelBase {

    /**
     * Internal fields are added only for "true", ignoring case.
     */
    @RestRequestMapKey("isInternal")
    private String isInternal;

    /**
     * Kept as an unparsed String, and this class does not check which versions exist.
     */
    @RestRequestMapKey("additionalInfoVersion")
    private String additionalInfoVersion;

    public String getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(String isInternal) {
        this.isInternal = isInternal;
    }

    public String getAdditionalInfoVersion() {
        return additionalInfoVersion;
    }

    public void setAdditionalInfoVersion(String additionalInfoVersion) {
        this.additionalInfoVersion = additionalInfoVersion;
    }
}
