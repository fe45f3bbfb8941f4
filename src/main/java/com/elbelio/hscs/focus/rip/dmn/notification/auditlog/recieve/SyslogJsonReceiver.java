/*
 * Receives POSTed JSON syslog records over REST and hands each one to the publisher data accessor.
 * Each line of the body is parsed on its own as one SyslogData record. A line that fails parsing
 * is logged and skipped, and later lines are still handled. A failure while reading the body
 * returns 500; otherwise the response is 204 with no body.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.auditlog.recieve;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.PublisherDataAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.Encoded;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

@Path("base-services/message-queue")
public class SyslogJsonReceiver
{

    /** REST とMQのインターフェース */
    private static final PublisherDataAccessor accessor = PublisherDataAccessor.getInstance();

    private static ICommonLogger logger = CnLoggerFactory.getLogger(SyslogData.class);

    /**
     * Injected by JAX-RS for the current request.
     */
    @Context
    private HttpServletRequest request;

    @POST
    @Consumes({ "application/json" })
    @Encoded
    public Response syslogPost(InputStream inputStream, @HeaderParam("Content-Length") int length)
    {
        // Strips a port after the last colon, for example "node1:8080" becomes "node1". A missing
        // Host header throws NullPointerException here.
        String string = request.getHeader("host");
        if (string.contains(":")) {
            string = string.substring(0, string.lastIndexOf(':'));
        }

        // InputStreamReader is given no charset, so the body is decoded with the platform default.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {

            // Every line up to the end of the body is read, whatever line ending it uses and
            // whether or not a Content-Length was sent.
            String str;
            while ((str = br.readLine()) != null) {
                try {
                    SyslogData syslogData = SyslogData.createSyslogData(str);
                    accessor.receiveSyslog(syslogData);
                } catch (IOException p) {
                    String traceStr = String.format("str:%s", str);
                    LogMsg infoMsg = RipMessage.get().TRACE_MAINTENANCE_TRACE(traceStr);
                    logger.put("syslogPost", infoMsg);
                }
            }

        } catch (IOException e) {
            // Only failures reading the stream itself reach this handler, and they end the request
            // with 500.
            String traceStr = String.format("e:%s", e.toString());
            LogMsg infoMsg = RipMessage.get().TRACE_MAINTENANCE_TRACE(traceStr);
            logger.put("syslogPost", infoMsg);
            return Response.serverError().build();
        }

        return Response.noContent().build();
    }
}
