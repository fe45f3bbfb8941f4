/*
 * JAXB binding for a combination's pre-condition, whose optional specified element lists the
 * groups that must be set before the combination is checked.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "pre-condition")
public class PreConditionElement {

    @XmlElement(name = "specified")
    private SpecifiedElement specified;

    /**
     * Null when no specified element is present, which CombinationElementValidator treats as a met
     * pre-condition.
     */
    public SpecifiedElement getSpecified() {
        return specified;
    }

    public void setSpecified(SpecifiedElement specified) {
        this.specified = specified;
    }

}
