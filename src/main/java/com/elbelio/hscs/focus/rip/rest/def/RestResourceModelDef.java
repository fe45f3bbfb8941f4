package com.elbelio.hscs.focus.rip.rest.def;

/**
 * Definition of one REST resource: the URL path segment with the body model class, the query model
 * class and the object ID class of the resource.
 *
 * @param <T> body model type
 * @param <Q> query model type
 * @param <I> object ID model type
 */
public class RestResourceModelDef<T, Q, I> {

	/**
	 * Set only in the constructor; as with the other final fields, it is never reassigned, so a
	 * definition can be kept and reused.
	 */
	private final String resourceType;

	private final Class<T> modelType;

	private final Class<Q> queryType;

	private final Class<I> idType;

	/**
	 * No argument is checked; a null is stored and returned by its getter as is.
	 */
	public RestResourceModelDef(String resourceType, Class<T> modelType, Class<Q> queryType, Class<I> idType) {
		this.resourceType = resourceType;
		this.modelType = modelType;
		this.queryType = queryType;
		this.idType = idType;
	}

	public String getResourceType() {
		return resourceType;
	}

	public Class<T> getModelType() {
		return modelType;
	}

	public Class<Q> getQueryType() {
		return queryType;
	}

	public Class<I> getIdType() {
		return idType;
	}

}
