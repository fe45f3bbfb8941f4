/*
 * Holds the single optional componentOption of GET /components; its pattern accepts only the word
 * class in any letter case, such as class, Class or CLASS.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * <p>GET /components請求のクエリモデル</p>
 */
public class ComponentQueryModel extends QueryModelBase {
    
    // componentOption
    @RestRequestMapKey("componentOption")
    @ValidateConditionString(value="componentOption", regexp="^(?i)class(?-i)$")
    private String componentOption = null;
    
    public void setComponentOption(String componentOption) {
        this.componentOption = componentOption;
    }
    
    public String getComponentOption() {
        return componentOption;
    }
    
}
