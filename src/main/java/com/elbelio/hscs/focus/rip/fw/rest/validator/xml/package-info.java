/**
 * Binds all JAXB types in this package to one namespace with qualified elements.
 */
@XmlSchema(namespace = "http://rip.focus.hscs.elbelio.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
