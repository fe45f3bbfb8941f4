/*
 * Runs GumHealthCmd with GetGumConnectionInfo in JSON format, lets GumConnectionInfoParser read
 * its output, and turns each entry into a GumInfo keyed by controller name. Failure to start the
 * command, a null result, or a return code other than 0 or 1 is logged and gives null. A missing
 * list or unreadable JSON also gives null, and the parser logs the parse errors.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.fw.base.CmdUtil;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class GumConnectionInfoLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GumConnectionInfoLogic.class);
    private static final String cmdPath = "C:\\DKC200\\mp\\pc\\GumHealthCmd.exe";
    /**
     * The fixed argument list is the executable path, the subcommand and "-format json", so the
     * output can be read as JSON.
     */
    private static final List<String> cmdLine = Arrays.asList(cmdPath, "GetGumConnectionInfo", "-format", "json");
    private static final int TIMEOUT = 30;
    private static final String ENCODING = StandardCharsets.UTF_8.name();

    public static Map<String, GumInfo> getAllGumInfoFromCmdLineIF() {
        final String METHOD_NAME = "getAllGumInfoFromCmdLineIF";
        LogMsg logMsg;
        Map<String, GumInfo> gumInfoMap = null;

        GumConnectionInfoParser parser = new GumConnectionInfoParser();
        ProcessResult result = null;

        try {
            // The parser is handed to execCommand to hold the process output; that output is
            // parsed only later, when getResource is called.
            result = CmdUtil.execCommand(cmdLine, parser, TIMEOUT, ENCODING);
        } catch (ProcessInvocationException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("The GumHealthCmd command cannot execute. cause: " + stackTrace);
            logger.put(METHOD_NAME, logMsg);

            return null;
        }

        // Return values 0 and 1 both count as success; any other value, such as 2, is logged and
        // leaves the map null.
        if (result == null || (result.getReturnValue() != 0 && result.getReturnValue() != 1)) {
            logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("The GumHealthCmd command cannot execute. returnCode: " + (result == null ? "null" : Integer.toString(result.getReturnValue())));
            logger.put(METHOD_NAME, logMsg);
        } else {
            // getResource parses the held output here and returns null if the JSON could not be
            // read.
            GumConnectionInfoList resource = parser.getResource();
            List<GumConnectionInfoModel> infoList = resource == null ? null : resource.getGumConnectionInfos();
            if (infoList != null) {
                // A new map is made on each call, so an empty list gives an empty map rather than
                // null; ConcurrentHashMap allows no null keys, so every GumInfo needs a controller
                // name.
                gumInfoMap = new ConcurrentHashMap<>();
                for (GumConnectionInfoModel info : infoList) {
                    GumInfo gumInfo = new GumInfo(info);
                    // Entries with the same controller name overwrite one another, so the last one
                    // in the list is kept.
                    gumInfoMap.put(gumInfo.getCtlName(), gumInfo);
                }
            }
        }

        return gumInfoMap;
    }

}
