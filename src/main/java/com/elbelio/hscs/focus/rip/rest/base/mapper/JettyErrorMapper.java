package com.elbelio.hscs.focus.rip.rest.base.mapper;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.fw.db.base.DbBusyException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.ErrorHandler;

/**
 * ErrorHandler from jetty to exception mapper(with Resteasy).
 *
 */
public class JettyErrorMapper extends ErrorHandler {

    /**
     * Sets the response body using the JSON object.
     * @param request  Http servlet request
     * @param response  Http servlet response
     */
    @Override
    public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
            throws IOException {

        // The error body is written before any restart or DB-init request is made, so the client
        // still receives a response.
        ErrorUtil.outputErrorObject(request, response);

        Throwable th = ErrorUtil.extractThrowableFromRequest(request);

        // OutOfMemoryError is checked before the general Error branch, because it requests a
        // restart instead of DB initialization.
        if (th instanceof java.lang.OutOfMemoryError) {
            RipServerLifecycleManager.getInstance().requestRestart();

        } else if (th instanceof DbException && !(th instanceof DbBusyException)) {
            // Toward DB failure: request DB initialization.
            RipServerLifecycleManager.getInstance().requestDBInit();

        } else if (th instanceof Error) {
            // Other errors also request DB initialization.
            RipServerLifecycleManager.getInstance().requestDBInit();
        }
    }
}
