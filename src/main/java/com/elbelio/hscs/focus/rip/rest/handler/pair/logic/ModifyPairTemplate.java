/*
 * Empty XML root element body model carrying only what TemplateBodyModelBase defines.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ModifyPairTemplate extends TemplateBodyModelBase {

	
	
}
