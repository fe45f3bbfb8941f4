/*
 * Holds the query parameters of a LUN lookup as a mutable bean on QueryModelBase, with one field
 * per request parameter. Each field's annotations name the request key it is filled from and,
 * where given, a converter and validation limits, while the class annotation points to an XML rule
 * file. The getters and setters only read and write the fields and check nothing, so the declared
 * limits apply only where the annotations are processed. A field whose parameter is absent stays
 * null.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArrayWithoutTrimmingSpace;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

@ValidateCondition(xml="validation-lun-get-post.xml")
public class LunQueryModel extends QueryModelBase {

    /**
     * Port IDs take the form CL1-A: a cl prefix in any mix of case, one letter or digit, a hyphen
     * and one letter.
     */
    @RestRequestMapKey("portId")
    @ValidateConditionString(value="portId", regexp="(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId = null;
    
    @RestRequestMapKey("hostGroupNumber")
    @MapCvt(value=ToInt.class, type = 1)
    @ValidateConditionInt(value="hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber = null;
    
    /**
     * The alternation splits the anchors, so ^ binds to the true branch and $ to the false branch;
     * each word is matched letter by letter in any case, e.g. TRUE or False.
     */
    @RestRequestMapKey("isBasicLunInformation")
    @ValidateConditionString(value="isBasicLunInformation", regexp="^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
    private String isBasicLunInformation = null;
    
    @RestRequestMapKey("lunOption")
    @ValidateConditionString(value="lunOption", regexp="(?i)^alua$")
    private String lunOption = null;
    
    /**
     * The same request key feeds both this field and hostGroupNumberListString. Here it is
     * converted to an Integer array whose elements are limited to 0 to 254 and whose size is
     * limited to 1 to 255.
     */
    @RestRequestMapKey("hostGroupNumberList")
    @MapCvt(value=ToIntArrayWithoutTrimmingSpace.class, type = -1)
    @ValidateConditionIntArray(value="hostGroupNumberList",min = 0, max = 254, minSize = 1, maxSize = 255)
    private Integer[] hostGroupNumberList;
    
    @RestRequestMapKey("hostGroupNumberList")
    @ValidateConditionString(value="hostGroupNumberList",minLength = 1, maxLength = 909 )
    private String hostGroupNumberListString;
    
    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }
    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }
    
    public String getPortId() {
        return portId;
    }
    public void setPortId(String portId) {
        this.portId = portId;
    }
    
    public String getIsBasicLunInformation() {
        return isBasicLunInformation;
    }
    public void setIsBasicLunInformation(String isBasicLunInformation) {
        this.isBasicLunInformation = isBasicLunInformation;
    }
    public String getLunOption() {
        return lunOption;
    }
    public void setLunOption(String lunOption) {
        this.lunOption = lunOption;
    }
    
    /**
     * @return the hostGroupNumberList
     */
    public Integer[] getHostGroupNumberList() {
        return hostGroupNumberList;
    }
    /**
     * @param hostGroupNumberList the hostGroupNumberList to set
     */
    public void setHostGroupNumberList(Integer[] hostGroupNumberList) {
        this.hostGroupNumberList = hostGroupNumberList;
    }
    /**
     * @return the hostGroupNumberListString
     */
    @Deprecated
    public String getHostGroupNumberListString() {
        return hostGroupNumberListString;
    }
    /**
     * @param hostGroupNumberListString the hostGroupNumberListString to set
     */
    @Deprecated
    public void setHostGroupNumberListString(String hostGroupNumberListString) {
        this.hostGroupNumberListString = hostGroupNumberListString;
    }
}
