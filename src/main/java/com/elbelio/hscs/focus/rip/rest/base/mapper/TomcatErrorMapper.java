/*
 * Servlet that handles the container's error dispatch for GET, POST, PUT and DELETE in the same
 * way. Each handler first writes the error object to the response through ErrorUtil. It then
 * inspects the throwable carried on the request and may ask the server lifecycle manager for a
 * restart or a database re-initialization, so the error body is produced before any recovery is
 * requested.
 */
package com.elbelio.hscs.focus.rip.rest.base.mapper;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.fw.db.base.DbBusyException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/TomcatErrorMapper")
public class TomcatErrorMapper extends HttpServlet {
    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) {
        ErrorUtil.outputErrorObject(request, response);
        checkException(request);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) {
        ErrorUtil.outputErrorObject(request, response);
        checkException(request);
    }

    @Override
    protected void doPut(HttpServletRequest request, HttpServletResponse response) {
        ErrorUtil.outputErrorObject(request, response);
        checkException(request);
    }

    @Override
    protected void doDelete(HttpServletRequest request, HttpServletResponse response) {
        ErrorUtil.outputErrorObject(request, response);
        checkException(request);
    }

    /**
     * Picks at most one recovery action. OutOfMemoryError requests a restart, and a DbException
     * other than DbBusyException, or any other Error, requests a DB init. A busy-database
     * exception, an ordinary Exception or a null throwable requests nothing. OutOfMemoryError must
     * be tested before the generic Error branch because it is itself an Error and would otherwise
     * only get a DB init.
     */
    private void checkException(HttpServletRequest request) {
        Throwable th = ErrorUtil.extractThrowableFromRequest(request);
        if (th instanceof OutOfMemoryError) {
            RipServerLifecycleManager.getInstance().requestRestart();
        } else if (th instanceof DbException && !(th instanceof DbBusyException)) {
            RipServerLifecycleManager.getInstance().requestDBInit();
        } else if (th instanceof Error) {
            RipServerLifecycleManager.getInstance().requestDBInit();
        }
    }
}
