/*
 * Query model carrying one optional virtualSerialNumber request value, mapped under that same key
 * and checked against a digits-only pattern. It is also marked as a JAXB root element.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest.query;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RestRemoteRestInstanceQuery extends QueryModelBase {

    /**
     * The anchored pattern ^[0-9]+$ accepts one or more decimal digits, such as 412345, and
     * rejects an empty string or any sign or space.
     */
    @ValidateConditionString(value = "virtualSerialNumber",
            regexp = "^[0-9]+$")
    @RestRequestMapKey("virtualSerialNumber")
    private String virtualSerialNumber = null;

    public String getVirtualSerialNumber() {
        return virtualSerialNumber;
    }

    public void setVirtualSerialNumber(String virtualSerialNumber) {
        this.virtualSerialNumber = virtualSerialNumber;
    }

}
