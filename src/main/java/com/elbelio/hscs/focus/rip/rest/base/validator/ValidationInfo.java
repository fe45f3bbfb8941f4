/*
 * Carries the REST query that a validator checks; ValidatorUtil.createValidationInfo builds it and
 * it is then passed to the validation manager.
 */
package com.elbelio.hscs.focus.rip.rest.base.validator;

import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

public class ValidationInfo {
    private RestQuery restQuery;

    public RestQuery getRestQuery() {
        return restQuery;
    }

    public void setRestQuery(RestQuery restQuery) {
        this.restQuery = restQuery;
    }

}
