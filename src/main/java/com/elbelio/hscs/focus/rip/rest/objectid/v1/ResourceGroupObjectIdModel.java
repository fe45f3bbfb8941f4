/*
 * Identifies a resource group by a single Integer ID at ObjectIdMapKey order 1. The field carries
 * MapCvt with ToInt and a range rule of 0 through 0x3FF.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * リソースグループオブジェクトIDクラス。
 */
public class ResourceGroupObjectIdModel extends ObjectIdModelBase {

    /**  リソースグループID。 */
    @ObjectIdMapKey(order = 1)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "resourceGroupId", min = 0x00000000, max =  0x000003FF)
    private Integer resourceGroupId;

    /**
     * リソースグループID を取得する。
     *
     * @return resourceGroupId
     */
    public Integer getResourceGroupId() {
        // 0x3FF is 1023, so IDs 0 to 1023 are valid and 1024 is not. Null is returned until a
        // value is set.
        return resourceGroupId;
    }

    /**
     * リソースグループID を設定する。
     *
     * @param resourceGroupId リソースグループID
     */
    public void setResourceGroupId(Integer resourceGroupId) {
        // The setter stores any Integer, null included, without the range check.
        this.resourceGroupId = resourceGroupId;
    }
}
