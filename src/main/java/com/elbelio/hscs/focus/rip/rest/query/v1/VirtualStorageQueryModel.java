/*
 * Holds the single query parameter of a GET on virtual storages: a flag tied by @RestRequestMapKey
 * to the request key of the same name and converted with ToBoolean.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

/**
 * <p>GET /virtual-storages請求のクエリモデル</p>
 */
public class VirtualStorageQueryModel extends QueryModelBase {

    /**
     * Any value given, true or false, turns the hexadecimal model display on.
     */
    @RestRequestMapKey("isDisplayVirtualModelByHexadecimal")
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean isDisplayVirtualModelByHexadecimal;

    /**
     * Returns the wrapper Boolean, which is null when no value was set, so a caller that unboxes
     * it must test for null first.
     */
    public Boolean getIsDisplayVirtualModelByHexadecimal() {
        return isDisplayVirtualModelByHexadecimal;
    }

    public void setIsDisplayVirtualModelByHexadecimal(Boolean isDisplayVirtualModelByHexadecimal) {
        this.isDisplayVirtualModelByHexadecimal = isDisplayVirtualModelByHexadecimal;
    }
}
