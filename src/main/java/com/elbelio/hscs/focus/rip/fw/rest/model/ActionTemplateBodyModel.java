package com.elbelio.hscs.focus.rip.fw.rest.model;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Body of an action request; the action's input values are nested under "parameters".
 */
@XmlRootElement
public class ActionTemplateBodyModel<T extends TemplateBodyModelBase> extends BodyRootModelBase {

	/**
	 * T is erased at run time. A mapper needs the full generic type of the body to build the
	 * parameters as T.
	 */
	private T parameters;

	public T getParameters() {
		return parameters;
	}

	public void setParameters(T parameters) {
		this.parameters = parameters;
	}
}
