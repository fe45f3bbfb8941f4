/*
 * Finds the HORCM instance IDs of running processes by running an OS-specific process listing
 * command. All output lines, error lines included, are joined into one space-separated string.
 * That string is split on "horcmd_0", and each piece whose first token is a number at or above the
 * configured lower bound becomes an ID. If the command fails, the failure is logged and only the
 * output gathered so far is parsed, which may give an empty list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliExecutor;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICli;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * horcm処理のInstanceIdのプロセス探索を行う。
 * 
 */
public class HorcmInstanceIdProcessSearch {
    protected RaidManagerEnv env;
    /**
     * The command is split on single spaces into separate arguments.
     */
    private final String WINDOWS_COMMAND = "wmic process where (name='horcmgr.exe') get CommandLine";
    /**
     * Split on commas, so the whole pipeline stays one argument to sh -c.
     */
    private final String LINUX_COMMAND = "/bin/sh,-c,ps ax | grep horcmd";
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HorcmInstanceIdProcessSearch.class);
    
    /**
     * コンストラクター。
     * 
     * @param env 環境設定
     */
    public HorcmInstanceIdProcessSearch(RaidManagerEnv env) {
        this.env = env;
    }

    /**
     * 起動されているhorcmインスタンスを検索する。
     * @return InstanceIdList 使用中のInstanceIdList
     */
    public List<Integer> horcmInstanceIdSearch() {
        List<Integer> processInstanceId = new ArrayList<Integer>();
        List<String> commandLine = new ArrayList<String>();
        String instanceIdList = "";


        if (SystemUtils.IS_OS_WINDOWS) {
           
            commandLine = Arrays.asList(WINDOWS_COMMAND.split(" "));

            instanceIdList = horcmProcessSearch(commandLine);
           
            // For example, text containing "horcmd_05 ..." gives the piece "5 ...", which yields
            // 5. Text before the first marker seldom starts with a number.
            String[] strList = instanceIdList.split("horcmd_0");
        
            for (String str : strList) {
                // Only the first word of a piece is parsed; one that is not a number gives -1,
                // which falls below the lower bound and is skipped.
                int instanceId  = NumberUtils.toInt(str.trim().split("\\s+")[0], -1);
                // Only a lower bound is checked, so IDs above the configured range are also
                // returned.
                if (instanceId  >= env.getHorcmInstIdBegin()) {
                    processInstanceId.add(instanceId);
                }
            }

        } else {

            //sh -c を使用
            commandLine = Arrays.asList(LINUX_COMMAND.split(","));
            
            instanceIdList = horcmProcessSearch(commandLine); 
            String[] strList = instanceIdList.split("horcmd_0");

            
            for (String str : strList) {
                // Unlike the Windows path there is no trimming, so a piece starting with a space
                // has an empty first token, which gives -1 and is skipped.
                String[] strSplit = str.split(" ");
                int instanceId  = NumberUtils.toInt(strSplit[0], -1);
                if (instanceId  >= env.getHorcmInstIdBegin()) {
                    processInstanceId.add(instanceId);
                }
            }
        }
        return processInstanceId;
    }

    private String horcmProcessSearch(
            final List<String> commandLine) {
        final String METHOD_NAME = "horcmProcessSearch";
        final StringBuilder builder = new StringBuilder(); 
   
        ICliLineParser parser = new ICliLineParser() {
            @Override
            public  void handle(String line, int lineNumber) throws RipException {
                // Each line gets a trailing space, so line breaks become spaces and the number
                // after the marker ends at that space.
                builder.append(line).append(" ");
            }
            @Override
            public void errorHandle(String line, int lineNumber) throws RipException {
                // Error lines go into the same buffer as normal lines.
                handle(line, lineNumber);
            }
        };

        try {
            CliExecutor.execute(new ICli() {
                @Override
                public int getTimeout() {
                    return env.getExecMaxTime();
                }
                @Override
                public String getEncoding() {
                    return env.getExeEncoding();
                }
                @Override
                public File getDir() {
                    return null;
                }
                @Override
                public List<String> getCommandLines() {
                    return commandLine;
                }
                @Override
                public String getLogLine() {
                    return StringUtils.join(getCommandLines(), " ");
                }
                @Override
                public Map<String, String> getAdditionalEnvs() {
                    return null;
                }
            }, parser, false);
        } catch (ProcessInvocationException e) {
            // The failure is logged and not rethrown, so the caller gets whatever lines arrived
            // before it.
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(e.getMessage());
            logger.put(METHOD_NAME, msg);
           
        }
               
        return builder.toString();
    }
}
