/*
 * A JAXB root element that holds named parameters in insertion order. put adds or replaces an
 * entry, and getParameters hands back the live map rather than a copy.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ActionTemplateObject {
	private Map<String, Object> parameters = new LinkedHashMap<>();
	
	public Map<String, Object> getParameters(){
		return this.parameters;
	}
	public void put(String k, Object v) {
		this.parameters.put(k, v);
	}
}
