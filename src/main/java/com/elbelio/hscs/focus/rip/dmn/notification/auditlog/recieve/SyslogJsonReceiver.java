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

    /**
     * 1行のメッセージは CR+LF有として2バイト
     */
    private static final int LEN_CRLF = 2;

    /** REST とMQのインターフェース */
    private static final PublisherDataAccessor accessor = PublisherDataAccessor.getInstance();

    private static ICommonLogger logger = CnLoggerFactory.getLogger(SyslogData.class);

    @Context
    private HttpServletRequest request;

    @POST
    @Consumes({ "application/json" })
    @Encoded
    public Response syslogPost(InputStream inputStream, @HeaderParam("Content-Length") int length)
    {
        String string = request.getHeader("host");
        if (string.contains(":")) {
            string = string.substring(0, string.lastIndexOf(':'));
        }

        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {

            if (0 < length) {
                int postLength = 0;
                while (length > postLength) {
                    String str = br.readLine();
                    if (str != null) {
                        //Content-Lengthとして読み込み済みバイト数をカウントする。
                        //readLineはCR+LFを2バイトでport上ではくるが、readLine内部ではCR+LFを1バイトで扱うため
                        postLength += (str.getBytes().length + LEN_CRLF);
                        try {
                             SyslogData syslogData = SyslogData.createSyslogData(str);
                            accessor.receiveSyslog(syslogData);
                        } catch (IOException p) {
                            String traceStr = String.format("str:%s", str);
                            LogMsg infoMsg = RipMessage.get().TRACE_MAINTENANCE_TRACE(traceStr);
                            logger.put("syslogPost", infoMsg);
                        }
                    } else {
                        // end of stream reached before Content-Length bytes
                        break;
                    }
                }
            }

        } catch (IOException e) {
            String traceStr = String.format("e:%s", e.toString());
            LogMsg infoMsg = RipMessage.get().TRACE_MAINTENANCE_TRACE(traceStr);
            logger.put("syslogPost", infoMsg);
            return Response.serverError().build();
        }

        return Response.noContent().build();
    }
}
