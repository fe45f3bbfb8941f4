/*
 * Mutable holder that groups up to four model classes for one resource: the body root, query,
 * object id and template body types. Each field is bounded to its own base class, starts as null
 * and is filled only by its own setter. Callers must therefore handle any type that was never set.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

public class ModelType {

	private Class<? extends BodyRootModelBase> bodyRootType;

	private Class<? extends QueryModelBase> queryType;

	private Class<? extends ObjectIdModelBase> objectIdType;

	private Class<? extends TemplateBodyModelBase> templateType;

	public ModelType() {
	}

	public Class<? extends BodyRootModelBase> getBodyRootType() {
		return bodyRootType;
	}

	public void setBodyRootType(Class<? extends BodyRootModelBase> bodyRootType) {
		this.bodyRootType = bodyRootType;
	}

	public Class<? extends QueryModelBase> getQueryType() {
		return queryType;
	}

	public void setQueryType(Class<? extends QueryModelBase> queryType) {
		this.queryType = queryType;
	}

	public Class<? extends ObjectIdModelBase> getObjectIdType() {
		return objectIdType;
	}

	public void setObjectIdType(Class<? extends ObjectIdModelBase> objectIdType) {
		this.objectIdType = objectIdType;
	}

	public Class<? extends TemplateBodyModelBase> getTemplateType() {
		return templateType;
	}

	public void setTemplateType(Class<? extends TemplateBodyModelBase> templateType) {
		this.templateType = templateType;
	}

}
