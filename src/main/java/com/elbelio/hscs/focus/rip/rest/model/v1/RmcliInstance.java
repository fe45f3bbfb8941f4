/*
 * JAXB root element adding nothing beyond what BodyRootModelBase already supplies.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RmcliInstance extends BodyRootModelBase {
}
