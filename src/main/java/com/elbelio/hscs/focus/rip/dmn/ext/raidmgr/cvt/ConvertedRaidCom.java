/*
 * Runs a command once through CliExecutor, with its command lines rewritten by a
 * RaidComToRaidCfgConverter and its output routed through the matching result converter. Both
 * execute and executePasswordInputCommand first check and then set the inherited executed flag, so
 * an instance runs only one command. The ICli passed to CliExecutor converts the lines when asked
 * for them. It stores a result converter, built from the matched CmdAlias and the caller's parser,
 * in a one-slot array that the forwarding parser reads for every output line. If conversion fails,
 * the original lines run and their output reaches the caller's parser directly.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.Pair;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliExecutor;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICli;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class ConvertedRaidCom  extends PureRaidCom {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ConvertedRaidCom.class);

    /**
     * Shared by both execution paths; it supplies the converted command lines and the parser that
     * translates their output.
     */
    private final RaidComToRaidCfgConverter converter;

    public ConvertedRaidCom(RaidComToRaidCfgConverter converter, RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid, String type) {
        super(env, instance, horccAuthUid, type);
        this.converter = converter;
    }

    public RaidComToRaidCfgConverter getConverter() {
        return converter;
    }

    /**
     * Same as the two-argument form with needTimeoutException false.
     */
    @Override
    protected ProcessResult execute(ICliLineParser parser) throws ProcessInvocationException {
        return execute(parser, false);
    }

    @Override
    protected ProcessResult execute(final ICliLineParser parser, boolean needTimeoutException) throws ProcessInvocationException {
        // The check comes before the flag is set, so a second call fails even if the first one
        // threw afterwards.
        Assert.check(!executed, "Cli is closed.");
        this.executed = true;

        /*
         * extra wrapper
         */
        final ICliLineParser[] wrapper = new ICliLineParser[] { parser };
        // An anonymous class can capture only effectively final locals, so the replaceable parser
        // is kept in a final one-element array. The array starts with the caller's parser, so
        // output is still delivered if conversion never succeeds.
        ProcessResult ret = CliExecutor.execute(new ICli() {

            @Override
            public int getTimeout() {
                return ConvertedRaidCom.this.getTimeout();
            }

            @Override
            public String getEncoding() {
                return ConvertedRaidCom.this.getEncoding();
            }

            @Override
            public File getDir() {
                return ConvertedRaidCom.this.getDir();
            }

            @Override
            public List<String> getCommandLines() {

                // Conversion runs on every call, including the one made by getLogLine, and each
                // successful call replaces wrapper[0] with a new result converter.
                List<String> lines = ConvertedRaidCom.this.getCommandLines();

                try {

                    Pair<CmdAlias, List<String>> ret = converter.convertCommandLine(lines);
                    // Assigned only after convertCommandLine succeeds; if either call throws,
                    // wrapper[0] keeps its previous parser.
                    wrapper[0] = converter.createCommandResultConverter(ret.getFirst(), parser);

                    return ret.getSecond();

                } catch (Throwable t) {
                	// Any Throwable, not only exceptions, is logged with its stack trace, and the
                	// unconverted lines are returned so the command still runs in its original
                	// form.
                	LogMsg msg = RipMessage.get().REST_SERVLET_ERROR(ExceptionUtils.getStackTrace(t));
                    logger.put("execute", msg);
                    // Through
                    return lines;
                }
            }

            @Override
            public String getLogLine() {
                // Goes through getCommandLines, so the logged line shows the converted command, or
                // the original one when conversion fails.
                return StringUtils.join(getCommandLines(), " ");
            }

			@Override
			public Map<String, String> getAdditionalEnvs() {
				return ConvertedRaidCom.this.getAdditionalEnvs();
			}

        }, new ICliLineParser() {

            @Override
            public void handle(String line, int lineNumber) throws RipException {
                // Reads the slot at call time, so each line goes to whichever parser
                // getCommandLines stored last.
                wrapper[0].handle(line, lineNumber);
            }

            @Override
            public void errorHandle(String line, int lineNumber) throws RipException {
                wrapper[0].errorHandle(line, lineNumber);
            }

        }, needTimeoutException, env.isDebugMode());

        int exitCode = ret.getReturnValue();

        // Only this exit code triggers instance.stop(); the result is returned unchanged in every
        // case.
        if (exitCode == 251) {
            instance.stop();
        }

        return ret;

    }

    /**
     * Same as the three-argument form with needTimeoutException false.
     */
    @Override
    protected ProcessResult executePasswordInputCommand(ICliLineParser parser, String[] userInput) throws ProcessInvocationException {
        return executePasswordInputCommand(parser, userInput, false);
    }

    @Override
    protected ProcessResult executePasswordInputCommand(final ICliLineParser parser, String[] userInput, boolean needTimeoutException) throws ProcessInvocationException {
        // Same one-shot rule and conversion wrapping as execute, with userInput also passed to
        // CliExecutor.
        Assert.check(!executed, "Cli is closed.");
        this.executed = true;

        /*
         * extra wrapper
         */
        final ICliLineParser[] wrapper = new ICliLineParser[] { parser };
        ProcessResult ret = CliExecutor.execute(new ICli() {

            @Override
            public int getTimeout() {
                return ConvertedRaidCom.this.getTimeout();
            }

            @Override
            public String getEncoding() {
                return ConvertedRaidCom.this.getEncoding();
            }

            @Override
            public File getDir() {
                return ConvertedRaidCom.this.getDir();
            }

            @Override
            public List<String> getCommandLines() {

                List<String> lines = ConvertedRaidCom.this.getCommandLines();

                try {

                    Pair<CmdAlias, List<String>> ret = converter.convertCommandLine(lines);
                    wrapper[0] = converter.createCommandResultConverter(ret.getFirst(), parser);

                    return ret.getSecond();

                } catch (Throwable t) {
                	LogMsg msg = RipMessage.get().REST_SERVLET_ERROR(ExceptionUtils.getStackTrace(t));
                    logger.put("execute", msg);
                    // Through
                    return lines;
                }
            }

            @Override
            public String getLogLine() {
                return StringUtils.join(getCommandLines(), " ");
            }

			@Override
			public Map<String, String> getAdditionalEnvs() {
				return ConvertedRaidCom.this.getAdditionalEnvs();
			}

        }, new ICliLineParser() {

            @Override
            public void handle(String line, int lineNumber) throws RipException {
                wrapper[0].handle(line, lineNumber);
            }

            @Override
            public void errorHandle(String line, int lineNumber) throws RipException {
                wrapper[0].errorHandle(line, lineNumber);
            }

        }, userInput, needTimeoutException, env.isDebugMode());

        int exitCode = ret.getReturnValue();
        if (exitCode == 251) {
            instance.stop();
        }

        return ret;
    }
}
