/*
 * Adjusts outgoing responses after the resource method has run. A bare application/json media type
 * is rewritten to carry a UTF-8 charset parameter; any other media type, or none, is left alone.
 */
package com.elbelio.hscs.focus.rip.fw.rest.filter;

import com.elbelio.hscs.focus.rip.fw.rest.base.RipFilterBase;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

/**
 * Content-Typeヘッダーにcharsetを付与するフィルター。
 *
 */
@Provider
public class CharsetResponseFilter extends RipFilterBase {

    @Override
    protected void filterBody(final ContainerRequestContext req, final ContainerResponseContext res) {

        MediaType mediaType = res.getMediaType();
        Map<String, String> charset = new HashMap<>();
        charset.put("charset", StandardCharsets.UTF_8.name());

        // mediaType=application/jsonの場合に限り"charset=UTF-8"を追加する
        if (mediaType != null && mediaType.toString().equals(MediaType.APPLICATION_JSON)) {

            // The string comparison is exact, so a media type that already has parameters, such as
            // application/json;charset=ISO-8859-1, does not match. A match replaces the header
            // with application/json;charset=UTF-8.
            res.getHeaders().putSingle("Content-Type",
                    new MediaType(mediaType.getType(), mediaType.getSubtype(), charset));
        }

    }

}
