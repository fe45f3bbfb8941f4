package com.elbelio.hscs.focus.rip.rest.def;

/**
 * Definition of one REST action: the action path segment with the request body (template) class,
 * the query model class and the object ID class of the resource the action is invoked on.
 *
 * @param <T> template body model type
 * @param <Q> query model type
 * @param <I> object ID model type
 */
public class RestActionModelDef<T, Q, I> {

    /**
     * Used exactly as given; none of the four values is checked for null, and all fields are
     * final, so a definition never changes after construction.
     */
    private final String actionName;

    private final Class<T> modelType;

    private final Class<Q> queryType;

    private final Class<I> idType;

    /**
     * Pairs the action name with its three model classes; the type parameters tie each Class to
     * its getter's return type.
     */
    public RestActionModelDef(String actionName, Class<T> modelType, Class<Q> queryType, Class<I> idType) {
        this.actionName = actionName;
        this.modelType = modelType;
        this.queryType = queryType;
        this.idType = idType;
    }

    public String getActionName() {
        return actionName;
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
