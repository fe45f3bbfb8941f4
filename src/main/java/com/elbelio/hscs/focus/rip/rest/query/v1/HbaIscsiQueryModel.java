/*
 * Holds the query parameters of GET /hbaIscsis, with the class-level ValidateCondition naming
 * validation-hbaIscsi-get-post.xml for further rules. portId and hostGroupNumber use the same
 * pattern and the same 0 to 254 bound as the other port queries. The hostGroupNumberList request
 * key is mapped to two fields, an Integer array and its raw string, and each carries its own
 * check. All fields start null.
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

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>GET /hbaIscsis請求のクエリモデル</p>
 */
@XmlRootElement
@ValidateCondition(xml="validation-hbaIscsi-get-post.xml")
public class HbaIscsiQueryModel extends QueryModelBase {

    // portId
    @RestRequestMapKey("portId")

    @ValidateConditionString(value="portId", regexp="(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId = null;

    // hostGroupNumber
    @RestRequestMapKey("hostGroupNumber")
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="hostGroupNumber", min=0, max=254)
    private Integer hostGroupNumber = null;

    // hostGroupName default check
    @ValidateConditionString(value="hostGroupName", defaultCheck=true)
    private String hostGroupName = null;
    
    // hostGroupNumberList
    @RestRequestMapKey("hostGroupNumberList")
    @MapCvt(value=ToIntArrayWithoutTrimmingSpace.class, type=-1)
    @ValidateConditionIntArray(value="hostGroupNumberList", min=0, max=254, minSize=1, maxSize=255)
    private Integer[] hostGroupNumberList;
    
    // hostGroupNumberListString
    @RestRequestMapKey("hostGroupNumberList")
    @ValidateConditionString(value="hostGroupNumberList", minLength=1, maxLength=909)
    private String hostGroupNumberListString;
    
    // displayHostGroupName
    @RestRequestMapKey("displayHostGroupName")
    @ValidateConditionString(value="displayHostGroupName", regexp="^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
    private String displayHostGroupName = null;

    /** portId */
    public String getPortId() {
        return portId;
    }
    public void setPortId(String portId) {
        this.portId = portId;
    }
    
    /** hostGroupNumber */
    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }
    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }
    
    /** hostGroupName */
    public String getHostGroupName() {
        // hostGroupName has no RestRequestMapKey, so its only rule here is the default string
        // check.
        return hostGroupName;
    }
    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }
    
    /** hostGroupNumberList */
    public Integer[] getHostGroupNumberList() {
        // ToIntArrayWithoutTrimmingSpace converts the list. The array must hold 1 to 255 entries,
        // each between 0 and 254.
        return hostGroupNumberList;
    }
    public void setHostGroupNumberList(Integer[] hostGroupNumberList) {
        this.hostGroupNumberList = hostGroupNumberList;
    }
    
    /** hostGroupNumberListString */
    @Deprecated
    public String getHostGroupNumberListString() {
        // Shares the request key of the array above but keeps the raw text, limited to 1 to 909
        // characters; both of its accessors are deprecated.
        return hostGroupNumberListString;
    }
    
    @Deprecated
    public void setHostGroupNumberListString(String hostGroupNumberListString) {
        this.hostGroupNumberListString = hostGroupNumberListString;
    }
    
    /** displayHostGroupName */
    public String getDisplayHostGroupName() {
        // displayHostGroupName takes true or false in any letter case, e.g. True or FALSE.
        return displayHostGroupName;
    }
    public void setDisplayHostGroupName(String displayHostGroupName) {
        this.displayHostGroupName = displayHostGroupName;
    }
}
