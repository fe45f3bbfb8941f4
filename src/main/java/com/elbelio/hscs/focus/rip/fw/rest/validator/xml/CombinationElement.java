/*
 * JAXB binding for a combination element: an optional pre-condition plus the params groups whose
 * fields CombinationElementValidator checks for consistent presence.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "combination")
public class CombinationElement {

    @XmlElement(name = "pre-condition")
    private PreConditionElement preCondition;

    /**
     * Bound straight to the field, and stays null when no params element appears.
     */
    @XmlElement(name = "params", required = true)
    private List<ParamsElement> paramsList;

    public PreConditionElement getPreCondition() {
        return preCondition;
    }

    public void setPreCondition(PreConditionElement preCondition) {
        this.preCondition = preCondition;
    }

    public List<ParamsElement> getParams() {
        // Created lazily, so callers get an empty, modifiable list instead of null; the list
        // returned is the stored one.
        if (paramsList == null) {
            paramsList = new ArrayList<>();
        }
        return paramsList;
    }
}
