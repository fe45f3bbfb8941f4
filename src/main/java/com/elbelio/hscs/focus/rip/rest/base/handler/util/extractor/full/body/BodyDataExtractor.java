/*
 * Reads a whole request body into a model through the JAX-RS MessageBodyReader that the providers
 * resolve for the model class and content type. The data source must be an InputStream and the
 * option a BodyExtractOption, or the casts fail with ClassCastException. An empty body becomes a
 * new instance of the model, and read failures are converted into 400 errors.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.full.body;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.ExtractOption;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.full.DataFullExtractor;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Providers;

/**
 * Bodyのデータを変換します。<br/>
 */
public class BodyDataExtractor extends DataFullExtractor {

    protected static ICommonLogger logger = CommonLoggerFactory.getLogger(BodyDataExtractor.class);

    @Override
    public <E extends ModelBase> E extract(Object dataSource, ExtractOption ExtractOption, Class<E> modelType)
            throws RestException {
        String methodName = "extract";

        InputStream inputStream = (InputStream) dataSource;
        BodyExtractOption bodyOption = (BodyExtractOption) ExtractOption;

        MultivaluedMap<String, String> httpHeaders = bodyOption.getHttpHeaders();
        Providers providers = bodyOption.getProviders();
        MediaType contentType = bodyOption.getContentType();

        // The model class serves as both the raw and the generic type, and no annotations are
        // passed to the lookup.
        MessageBodyReader<E> reader = providers.getMessageBodyReader(modelType, modelType, null, contentType);

        // A missing reader is a server setup problem, not a bad request, so the detail goes to the
        // maintenance log and the client gets a generic 500.
        if (reader == null) {
            LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                    "Failed to obtail message body reader. type:" + modelType.toString() + " ,contentType:"
                            + contentType.toString());
            logger.put(methodName, logMsg);
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, msg);
        }

        E newResource;

        // An empty body is not rejected: a new model instance is returned instead, so callers
        // always receive an object.
        if (FwUtil.checkEmptyInputStream(inputStream)) {
            newResource = ReflectionUtil.newInstance(modelType);
        } else {
            try {
                newResource = reader.readFrom(modelType, modelType, null, contentType, httpHeaders, inputStream);
            } catch (WebApplicationException | IOException e) {
                // The reader's exceptions become 400 responses, with an unknown key reported by
                // name.
                throw translateToRestException(e);
            }
        }

        // A reader that returns null without throwing is still treated as an invalid body and
        // answered with 400.
        if (newResource == null) {
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID();
            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
        }

        return newResource;

    }

}
