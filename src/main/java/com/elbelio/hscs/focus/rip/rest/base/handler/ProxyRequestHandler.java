package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Create a RequestData as a common part of ProxyRequest processing.
 */
public abstract class ProxyRequestHandler {
    /**
     * Reads a Request Body and generates a RequestData.
     * @param inputStream InputStream to Read
     * @param context QueryContext obtained from the request
     * @return a RequestData created from a request
     * @throws RipException For any kind of errors
     */
    protected RequestData readRequest(InputStream inputStream, QueryContext context) throws RipException {
        RequestData requestData = new RequestData();
        requestData.setContext(context);

        // The size limit is read from the global REST configuration for each request.
        RestEnv restEnv = RestConfigHolder.getConfig().getRestEnv();

        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            if (inputStream != null) {
                // The running total is checked after each write, so the body may overrun the limit
                // by up to one 256-byte buffer before the call fails.
                int total = 0;
                byte[] buffer = new byte[256];
                int len;
                while ((len = inputStream.read(buffer)) > -1) {
                    baos.write(buffer, 0, len);
                    total += len;

                    // Too large a body fails with a size-limit RipException, which the IOException
                    // handler below does not catch.
                    if (total > restEnv.getMaxBodyRequestBytes()) {
                        LogMsg msg = RipMessage.get().REST_EXCEED_REQUEST_BODY_MAX_SIZE(restEnv.getMaxBodyRequestBytes());
                        throw new RipException(msg);
                    }
                }
            }
            baos.flush();
            // The body is always decoded as UTF-8; a null stream gives an empty raw body.
            String rawBodyData = baos.toString("UTF-8");
            requestData.setRawBody(rawBodyData);
        } catch (IOException e) {
            // Any read failure is reported as server busy, with the cause attached.
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new RipException(msg, e);
        }
        return requestData;
    }
}
