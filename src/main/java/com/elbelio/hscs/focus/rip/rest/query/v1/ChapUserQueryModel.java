/*
 * Holds the query parameters of GET /chapUsers. portId is checked against a pattern, and
 * hostGroupNumber is converted to Integer and bounded 0 to 254. The class-level ValidateCondition
 * names validation-chapUser-get-post.xml for further rules. The portId pattern takes cl in any
 * case, then one letter or digit, a hyphen and one letter, so CL1-A and cl5-b fit while CL10-A
 * does not.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>GET /chapUsers請求のクエリモデル</p>
 */
@XmlRootElement
@ValidateCondition(xml="validation-chapUser-get-post.xml")
public class ChapUserQueryModel extends QueryModelBase {
    // portId
    @RestRequestMapKey("portId")

    @ValidateConditionString(value="portId", regexp="(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId = null;

    // hostGroupNumber
    @RestRequestMapKey("hostGroupNumber")
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="hostGroupNumber", min=0, max=254)
    private Integer hostGroupNumber = null;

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
    
}
