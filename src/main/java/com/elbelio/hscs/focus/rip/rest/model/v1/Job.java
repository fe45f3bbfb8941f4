/*
 * Exposes RestJob as an XML root element, adding no members.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Job extends RestJob {

}
