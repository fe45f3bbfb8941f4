package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Query model for MP listing with a single optional flag.
 */
public class MpQueryModel extends QueryModelBase{
    
    /**
     * The anchors bind only to the outer alternatives, so partial matches such as "trueX" may pass
     * this check.
     */
    @RestRequestMapKey("displayAllLocation")
    @ValidateConditionString(value="displayAllLocation",regexp = "^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
    private String displayAllLocation;
    
    /**
     * Gets the display all location value.<br>
     * @return the display all location value.
     */
    public String getDisplayAllLocation(){
        return displayAllLocation;
    }
    
    /**
     * Sets the display all location value.<br>
     * @param displayAllLocation the display all location value.
     */
    public void setDisplayAllLocation(String displayAllLocation){
        this.displayAllLocation = displayAllLocation;
    }
    
    
    /**
     * Gets the display all location as boolean type value.<br>
     * @return the display all location as boolean type value.
     */
    public boolean getDisplayAllLocationBooleanValue(){
        // A missing parameter means false; any other value goes through BooleanUtils, which also
        // treats words like "yes" and "on" as true.
        return displayAllLocation == null ? false : BooleanUtils.toBoolean(this.displayAllLocation);
    }
}
