/*
 * JAXB binding for an unspecifiable element: a single params group listing the model fields a
 * request must leave unset.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "unspecifiable")
public class UnspecifiableElement {

    @XmlElement(name = "params", required = true)
    private ParamsElement params;

    /**
     * Returns null when the element has no params, because unlike the list getters nothing is
     * created lazily here.
     */
    public ParamsElement getParams() {
        return params;
    }

    public void setParams(ParamsElement params) {
        this.params = params;
    }
}
