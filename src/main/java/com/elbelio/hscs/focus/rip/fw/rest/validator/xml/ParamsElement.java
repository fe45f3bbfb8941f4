/*
 * JAXB binding for a params group: the param entries naming model fields, plus an optional
 * conjunction attribute that tells each validator how to combine them.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "params")
public class ParamsElement {

    @XmlElement(name = "param", required = true)
    private List<ParamElement> paramList;

    /**
     * Left null when the attribute is absent; the getter then supplies AND.
     */
    @XmlAttribute(name = "conjunction")
    private ConjunctionAttribute conjunction;

    public List<ParamElement> getParam() {
        // Created lazily, so callers get an empty list instead of null; an empty group makes the
        // validators' loops run zero times.
        if (paramList == null) {
            paramList = new ArrayList<>();
        }
        return paramList;
    }

    public ConjunctionAttribute getConjunction() {
        // An absent attribute means AND, so every validator treats an unmarked group as AND.
        if (conjunction == null) {
            return ConjunctionAttribute.AND;
        }
        return conjunction;
    }

    public void setConjunction(ConjunctionAttribute conjunction) {
        this.conjunction = conjunction;
    }
}
