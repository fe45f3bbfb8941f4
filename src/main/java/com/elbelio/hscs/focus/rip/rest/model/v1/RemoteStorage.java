/*
 * Adds no fields; it exposes RestRemoteStorage as a JAXB root element whose rules come from
 * validation-remoteStorage-post-delete.xml through @ValidateCondition.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRemoteStorage;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-remoteStorage-post-delete.xml")
public class RemoteStorage extends RestRemoteStorage {
}
