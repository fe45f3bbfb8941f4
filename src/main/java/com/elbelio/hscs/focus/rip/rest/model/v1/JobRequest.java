/*
 * Exposes RestJobRequest as an XML root element, adding no fields or behavior.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJobRequest;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class JobRequest extends RestJobRequest {

}
