package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Data model for the API information (APIInfo element) of a request and a response. It carries no
 * values of its own; requests send it as an empty element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlApiDataInfo extends XmlApiDataModel {
}
