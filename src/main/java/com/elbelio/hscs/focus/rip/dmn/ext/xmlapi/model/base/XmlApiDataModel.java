package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * All data models for XML API are derived from this base class.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlApiDataModel extends ModelBase {
}
