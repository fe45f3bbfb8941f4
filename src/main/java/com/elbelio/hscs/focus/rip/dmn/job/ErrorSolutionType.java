/*
 * Error solution kinds; JSON input maps through ErrorSolutionTypeDeserializer, falling back to
 * SEE_ERROR_DETAIL.
 */
package com.elbelio.hscs.focus.rip.dmn.job;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

/**
 * Error solution type.
 */
@JsonDeserialize(using = ErrorSolutionTypeDeserializer.class)
public enum ErrorSolutionType {
    RETRY,
    SEE_ERROR_DETAIL
}
