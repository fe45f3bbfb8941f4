/*
 * Turns a JSON value into an ErrorSolutionType, mapping a JSON null and any text that names no
 * constant to SEE_ERROR_DETAIL instead of failing.
 */
package com.elbelio.hscs.focus.rip.dmn.job;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

/**
 * JSON deserializer for {@link ErrorSolutionType}.
 */
public class ErrorSolutionTypeDeserializer extends JsonDeserializer<ErrorSolutionType> {

    /**
     * Returned for a JSON null, so a null field also reads as SEE_ERROR_DETAIL.
     */
    @Override
    public ErrorSolutionType getNullValue() {
        return ErrorSolutionType.SEE_ERROR_DETAIL;
    }

    @Override
    public ErrorSolutionType deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException, JsonProcessingException {
        final JsonNode node = jp.getCodec().readTree(jp);
        final String enumText = node.getTextValue();
        final ErrorSolutionType type;
        try {
            // valueOf is case-sensitive: "RETRY" gives RETRY, while "retry" throws and is caught
            // below.
            type = ErrorSolutionType.valueOf(enumText);
        } catch (IllegalArgumentException e) {
            return ErrorSolutionType.SEE_ERROR_DETAIL;
        }
        return type;
    }

}
