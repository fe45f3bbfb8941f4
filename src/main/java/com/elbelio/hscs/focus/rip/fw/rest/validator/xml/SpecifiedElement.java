/*
 * JAXB binding for the specified element inside a pre-condition; each of its params groups must be
 * judged Valid for the pre-condition to hold.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "specified")
public class SpecifiedElement {

    @XmlElement(name = "params", required = true)
    private List<ParamsElement> paramsList;

    public List<ParamsElement> getParams() {
        // Created lazily; with no groups, the pre-condition holds.
        if (paramsList == null){
            paramsList = new ArrayList<>();
        }
        return paramsList;
    }
}
