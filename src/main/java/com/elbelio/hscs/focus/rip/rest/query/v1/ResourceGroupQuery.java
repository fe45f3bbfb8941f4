package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;

/**
 * Query model for resource group listing.
 */
public class ResourceGroupQuery extends QueryModelBase {

    /**
     * The lockStatus value.
     */
    @RestRequestMapKey("lockStatus")
    @MapCvt(value=ToEnum.class, type = 1, genericType=ResourceGroup.LockStatus.class)
    private ResourceGroup.LockStatus lockStatus;
    
    
    /**
     * Any mix of the listed names and commas, case-insensitive, so "ldevIds,,portIds" or a
     * trailing comma also pass.
     */
    @RestRequestMapKey("attributes")
    @ValidateConditionString(value="attributes",regexp="(?i)^(ldevIds|parityGroupIds|externalParityGroupIds|portIds|hostGroupIds|,)+$")
    private String attributes;
    
    /**
     * getter of lockStatus attribute
     * @return lockStatus attribute value.
     */
    public ResourceGroup.LockStatus getLockStatus() {
        return lockStatus;
    }

    /**
     * setter of lockStatus attribute
     * @param lockStatus is lockStatus attribute.
     */
    public void setLockStatus(ResourceGroup.LockStatus lockStatus) {
        this.lockStatus = lockStatus;
    }

    /**
     * getter of attributes attribute
     * @return attributes attribute value.
     */
    public String getAttributes() {
        return attributes;
    }

    /**
     * setter of attributes attribute
     * @param attributes is attributes attribute.
     */
    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }


}
