/*
 * JAXB binding for a mandatory element, which holds the params groups that
 * MandatoryElementValidator checks for presence.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "mandatory")
public class MandatoryElement {

    @XmlElement(name = "params", required = true)
    private List<ParamsElement> paramsList;

    /**
     * Created lazily, so callers get an empty, modifiable list instead of null.
     */
    public List<ParamsElement> getParams() {
        if (paramsList == null) {
            paramsList = new ArrayList<>();
        }
        return paramsList;
    }
}
