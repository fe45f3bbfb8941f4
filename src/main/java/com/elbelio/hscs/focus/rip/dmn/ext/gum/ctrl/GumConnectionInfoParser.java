/*
 * Holds command output as a CliLineBuffer and turns the held text into a GumConnectionInfoList
 * with a shared Jackson ObjectMapper. Parsing happens lazily in getResource and reads whatever
 * text the buffer holds at that moment. On a JSON or I/O error the error is logged and the model
 * from the last successful parse is returned, which is null for a new parser.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliLineBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.IOException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class GumConnectionInfoParser extends CliLineBuffer {

    private final static ICommonLogger logger = CommonLoggerFactory.getLogger(GumConnectionInfoParser.class);
    /**
     * Static, so one mapper serves every parser instance.
     */
    private final static ObjectMapper mapper = new ObjectMapper();
    private GumConnectionInfoList jsonModel = null;

    /**
     * Each call parses the current buffer text again and caches nothing between calls.
     */
    public GumConnectionInfoList getResource() {
        parse();
        return jsonModel;
    }

    /**
     * コマンド実行結果(JSON形式)をパースし、GumConnectionInfoListを生成します。
     */
    private void parse() {
        final String METHOD_NAME = "parse";
        LogMsg logMsg;


        try {
            // The buffer's toString is taken as the complete JSON text.
            jsonModel = mapper.readValue(this.toString(), new TypeReference<GumConnectionInfoList>() {
            });
        } catch (JsonProcessingException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("JSON style invalid. cause: " + stackTrace);
            logger.put(METHOD_NAME, logMsg);
        } catch (IOException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Command I/O invalid. cause: " + stackTrace);
            logger.put(METHOD_NAME, logMsg);
        }

    }

}
