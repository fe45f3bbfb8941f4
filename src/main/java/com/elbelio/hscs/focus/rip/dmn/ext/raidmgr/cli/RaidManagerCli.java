/*
 * Builds and runs one external command-line process for a managed instance and turns its outcome
 * into a ProcessResult or a RaidManagerException. Options are collected in an ordered map, and
 * environment variables for log directories, the instance number and authentication are set in the
 * constructor or through addEnv. Every public execute overload funnels into execute(parser,
 * userInput, needTimeoutException, acceptable). That method either hands the command to
 * DmnUtil.executeCipher when the cipher authentication is in proxy mode, first rewriting a RaidCom
 * command line to raidcfg where needed, or runs it locally through CliExecutor via the protected
 * execute overloads. On an unacceptable exit code the output is trimmed and parsed into an
 * SsbCode, which may start a second raidcfg query process to look up the message text.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.DisabledSessions;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.CmdAlias;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RaidComToRaidCfgConverter;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.Pair;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCodeRequestId;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliAnalyzeException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliBase;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliExecutor;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliLineBuffer;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ExecutionTimeoutException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICli;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

import sanproject.sn2.com.utility.SJcEnvUty;

/**
 * The self type E lets the fluent methods others and addEnv return the concrete subclass, so
 * option and environment calls can be chained before an execute call; each object may be executed
 * once.
 */
public class RaidManagerCli<E extends RaidManagerCli<?>> extends CliBase {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RaidManagerCli.class);

    /**
     * Supplies the instance id used for per-instance log directories and config values for trace
     * logs, and is stopped when a run exits with ERROR_ATTACHED.
     */
    protected RaidManagerInstance instance;
    /**
     * Exit code that makes both protected execute paths call instance.stop() before returning the
     * result.
     */
    protected static final int ERROR_ATTACHED = 251;

    /**
     * CIPHER DMNが取得したAuthenticationクラスのインスタンス
     */
    protected Authentication cipherAuthentication = null;

    /**
     * Serves as the command name after a RaidCom conversion, as the substring that drops tokens
     * from the converted line, as the executable for the SSB message query, and as a prefix
     * stripped by trimMessage.
     */
    protected static final String RAIDCFG = "raidcfg";
    /**
     * addAuthenticationEnv sets this variable when a non-empty session is given; otherwise it sets
     * HORCC_AUTH_UID instead.
     */
    protected static final String HORCC_SESSION = "HORCC_SESSION";
    /**
     * Read back from the additional environment on an EX_ENAUTH failure so that the uid can be
     * added to DisabledSessions; it is null there when only the session variable was set.
     */
    protected static final String HORCC_AUTH_UID = "HORCC_AUTH_UID";
    /**
     * Set in the constructor from the environment's auth file retry count.
     */
    private static final String HORCC_AUTH_FILE_RETRY = "HORCC_AUTH_FILE_RETRY";
    /**
     * Set only through addEnvRestSuppressLog, always with HORCM_REST_SUPPRESS_LOG_VALUE.
     */
    private static final String HORCM_REST_SUPPRESS_LOG = "HORCM_REST_SUPPRESS_LOG";
    private static final String HORCM_REST_SUPPRESS_LOG_VALUE = "1";

    /**
     * getCommandName
     *
     * @return commandName
     */
    public String getCommandName() {
        return commandName;
    }

    /**
     * setCommandName
     *
     * @param commandName
     */
    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    /**
     * getType
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * setType
     *
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * getCopyGroupName
     *
     * @return copyGroupName
     */
    public String getCopyGroupName() {
        return copyGroupName;
    }

    /**
     * setCopyGroupName
     *
     * @param copyGroupName
     */
    public void setCopyGroupName(String copyGroupName) {
        this.copyGroupName = copyGroupName;
    }

    /**
     * getCopyPairName
     *
     * @return copyPairName
     */
    public String getCopyPairName() {
        return copyPairName;
    }

    /**
     * setCopyPairName
     *
     * @param copyPairName
     */
    public void setCopyPairName(String copyPairName) {
        this.copyPairName = copyPairName;
    }

    /**
     * getLocalDeviceGroupName
     *
     * @return localDeviceGroupName
     */
    public String getLocalDeviceGroupName() {
        return localDeviceGroupName;
    }

    /**
     * setLocalDeviceGroupName
     *
     * @param localDeviceGroupName
     */
    public void setLocalDeviceGroupName(String localDeviceGroupName) {
        this.localDeviceGroupName = localDeviceGroupName;
    }

    /**
     * getRemoteDeviceGroupName
     *
     * @return remoteDeviceGroupName
     */
    public String getRemoteDeviceGroupName() {
        return remoteDeviceGroupName;
    }

    /**
     * setRemoteDeviceGroupName
     *
     * @param remoteDeviceGroupName
     */
    public void setRemoteDeviceGroupName(String remoteDeviceGroupName) {
        this.remoteDeviceGroupName = remoteDeviceGroupName;
    }

    /**
     * isLocalGroup
     *
     * @return isLocalGroup
     */
    public boolean isLocalGroup() {
        return isLocalGroup;
    }

    /**
     * setLocalGroup
     *
     * @param isLocalGroup
     */
    public void setLocalGroup(boolean isLocalGroup) {
        this.isLocalGroup = isLocalGroup;
    }

    /**
     * getRemoteStorage
     *
     * @return remoteStorage
     */
    public StorageEntity getRemoteStorage() {
        return remoteStorage;
    }

    /**
     * setRemoteStorage
     *
     * @param remoteStorage
     */
    public void setRemoteStorage(StorageEntity remoteStorage) {
        this.remoteStorage = remoteStorage;
    }

    /**
     * getLocalStorage
     *
     * @return localStorage
     */
    public StorageEntity getLocalStorage() {
        return localStorage;
    }

    /**
     * setLocalStorage
     *
     * @param localStorage
     */
    public void setLocalStorage(StorageEntity localStorage) {
        this.localStorage = localStorage;
    }

    /**
     * getInstanceId
     *
     * @return instanceId
     */
    public Integer getInstanceId() {
        return instanceId;
    }

    /**
     * setInstanceId
     *
     * @param instanceId
     */
    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * getVdkcSerialNumber
     *
     * @return vdkcSerialNumber
     */
    public int[] getVdkcSerialNumber() {
        return vdkcSerialNumber;
    }

    /**
     * setVdkcSerialNumber
     *
     * @param vdkcSerialNumber
     */
    public void setVdkcSerialNumber(int[] vdkcSerialNumber) {
        this.vdkcSerialNumber = vdkcSerialNumber;
    }

    /**
     * isHidden
     *
     * @return isHidden
     */
    public boolean isHidden() {
        return isHidden;
    }

    /**
     * setHidden
     *
     * @param isHidden
     */
    public void setHidden(boolean isHidden) {
        // When true, getLogLine masks every argument except those starting with "-I".
        this.isHidden = isHidden;
    }

    /**
     * getCommandMap
     *
     * @return commandMap
     */
    public Map<Integer, Object[]> getCommandMap() {
        return commandMap;
    }

    /**
     * setCommandMap
     *
     * @param commandMap
     */
    public void setCommandMap(Map<Integer, Object[]> commandMap) {
        // Replaces the map object itself; getCommandLines and getLogLine emit arguments in the
        // iteration order of whatever map is stored here.
        this.commandMap = commandMap;
    }

    /**
     * getCipherAuthentication
     *
     * @return cipherAuthentication
     */
    public Authentication getCipherAuthentication() {
        return cipherAuthentication;
    }

    /**
     * setCipherAuthentication
     *
     * @param cipherAuthentication
     */
    public void setCipherAuthentication(Authentication cipherAuthentication) {
        this.cipherAuthentication = cipherAuthentication;
    }

    /**
     * copy type
     */
    protected String type = "H";

    /**
     * command name
     */
    protected String commandName;

    /**
     * copy group name
     */
    protected String copyGroupName;

    /**
     * copy pair name
     */
    protected String copyPairName;

    /**
     * local device group name
     */
    protected String localDeviceGroupName;

    /**
     * remote device group name
     */
    protected String remoteDeviceGroupName;

    /**
     * is local group
     */
    protected boolean isLocalGroup;

    /**
     * remote storage
     */
    protected StorageEntity remoteStorage;

    /**
     * local storage
     */
    protected StorageEntity localStorage;

    /**
     * instance id
     */
    protected Integer instanceId = null;

    /**
     * Virtual DKC Serial Number
     */
    protected int[] vdkcSerialNumber = null;

    /**
     * 実行ログ抑制
     */
    protected boolean isHidden = false;

    /**
     * command
     */
    protected Map<Integer, Object[]> commandMap = new TreeMap<Integer, Object[]>();

    /**
     * executed
     */
    protected boolean executed;
    /**
     * Source of the executable directory, encoding, log and certificate directories, timeout and
     * debug flag for every run, including the SSB message query.
     */
    protected RaidManagerEnv env;

    /**
     * Finds an SSB pair anywhere in one-line output, e.g. "x SSB=0xb9a0,0x1a2b y" gives groups
     * b9a0 and 1a2b; because it also matches request-id output, generateSsbCode tests it after
     * SSBCODE_PATTERN_REQUEST_ID.
     */
    protected static Pattern SSBCODE_PATTERN = Pattern
            .compile(".*SSB\\s*=\\s*0x([A-Za-z0-9]+)\\s*,\\s*0x([A-Za-z0-9]+)\\s*.*");
    /**
     * Same as SSBCODE_PATTERN but requires a trailing "REQID : digits", whose digits become group
     * 3.
     */
    protected static Pattern SSBCODE_PATTERN_REQUEST_ID = Pattern
        .compile(".*SSB\\s*=\\s*0x([A-Za-z0-9]+)\\s*,\\s*0x([A-Za-z0-9]+)\\s*.*\\s*REQID\\s*:\\s*([0-9]+)");
    /**
     * Splits text around a bracketed EX_ code: "foo [EX_ABC] bar" gives group 1 "foo ", group 2
     * "EX_ABC" and group 3 "bar".
     */
    protected static Pattern ERRORCODE_PATTERN = Pattern.compile("(.*)\\[(EX_\\S+)\\]\\s*(.*)");
    /**
     * Extracts the text after "CAUSE :" from the query output in getStorageMessage; matches()
     * requires the whole trimmed output to start with CAUSE.
     */
    protected static Pattern ERROR_MESSAGE_PATTERN = Pattern.compile("CAUSE\\s*:\\s*(.+)");
    /**
     * Captures the text before and after a "Refer to the command log ... for details." sentence so
     * that trimMessage can drop that sentence.
     */
    protected static Pattern REFER_MESSAGE_PATTERN = Pattern
            .compile("(.*)Refer\\s*to\\s*the\\s*command\\s*log.*\\s*for\\s*details\\.(.*)");
    /**
     * Alternation of CRLF, CR and LF, combined into one regex in trimMessage so that all line
     * breaks are removed.
     */
    protected static String LINE_SEPARATOR = "\\r\\n|\\r|\\n";
    /**
     * Removes "raidcom :" with any surrounding whitespace wherever it occurs; the raidcfg form
     * below works the same way.
     */
    protected static String RAIDCOM_STRING = "\\s*raidcom\\s*:\\s*";
    protected static String RAIDCFG_STRING = "\\s*" + RAIDCFG + "\\s*:\\s*";
    /**
     * Matches a header row followed by one data row, which lies on one line once trimMessage has
     * removed the breaks; groups 1 to 6 are handle, SSB1, SSB2, error count, serial and the rest
     * as description.
     */
    protected static Pattern ASYNC_PATTERN = Pattern
            .compile(
                    "\\s*HANDLE\\s*SSB1\\s*SSB2\\s*ERR_CNT\\s*Serial#\\s*Description\\s*([A-Za-z0-9]+)\\s*([A-Za-z0-9]+)\\s*([A-Za-z0-9]+)"
                    + "\\s*([A-Za-z0-9]+)\\s*([A-Za-z0-9]+)\\s*(.*)");
    /**
     * Request-id variant of the async table: group 1 is the request id, 2 the R column of capitals
     * and hyphens, 3 and 4 the SSBs, 5 the serial, 6 the ID and 7 the description.
     */
    protected static Pattern ASYNC_PATTERN_REQUEST_ID = Pattern
            .compile("\\s*REQID\\s*R\\s*SSB1\\s*SSB2\\s*Serial#\\s*ID\\s*Description\\s*([A-Za-z0-9]+)\\s*([A-Z-]+)\\s*([A-Za-z0-9]+)"
                + "\\s*([A-Za-z0-9]+)\\s*([A-Za-z0-9]+)\\s*([A-Za-z0-9-]+)\\s*(.*)");
    /**
     * Chooses the pair-specific error message instead of the general one when a failed run has a
     * message.
     */
    protected boolean isCopyCommand = false;

    /**
     * Constructor
     *
     * @param env
     * @param instnace
     * @param commandName
     */
    public RaidManagerCli(RaidManagerEnv env, RaidManagerInstance instnace,
            String commandName) {

        // CliBase receives the executable directory, command name and encoding; exe, used by
        // getCommandLines, is derived there.
        super(env.getExeDir(), commandName, env.getExeEncoding());

        this.env = env;
        this.instance = instnace;
        this.setCommandName(commandName);

        // Per-instance log paths nest under the log directory, e.g. instance 12 gives
        // <logDir>/12/tmplog, <logDir>/12/curlog and <logDir>/12/cmdlog.
        String instanceId = Integer.toString(this.instance.getInstanceId());

        addEnv("HORCM_LOGS", new File(env.getLogDir(), instanceId + File.separator + "tmplog").getAbsolutePath());
        addEnv("HORCM_LOG", new File(env.getLogDir(), instanceId + File.separator + "curlog").getAbsolutePath());
        addEnv("HORCC_LOG", new File(env.getLogDir(), instanceId + File.separator + "cmdlog").getAbsolutePath());
        // Falls back to "10000" when the HORCC_LOGSZ property is absent.
        addEnv("HORCC_LOGSZ", SJcEnvUty.getProperty("HORCC_LOGSZ", "10000"));
        addEnv("HORCMINST", instanceId);
        addEnv(HORCC_AUTH_FILE_RETRY, Integer.toString(env.getHorccAuthFileRetryCount()));

        // The dummy host variable is added only when the common environment has a gumCtl value,
        // which is embedded in it.
        String gumCtl = CommonEnvironmentHolder.getInstance().getEnv().getGumCtl();
        if (gumCtl != null) {
            addEnv("HORCC_DUMMYHOST", "Hitachi-REST-API-" + gumCtl + "-00000000000000000000000000000000000000000@");
        }

        // Only the exact value "1" is passed through; any other value leaves HORCM_LOCKPASSMOD
        // unset.
        if ("1".equals(env.getHorcmLockPassMod())) {
            addEnv("HORCM_LOCKPASSMOD", env.getHorcmLockPassMod());
        }

    }

    /**
     * The order key decides the argument's position in the command line; reusing a key replaces
     * the earlier arguments.
     */
    protected final void addCommandLine(int order, Object... args) {
        commandMap.put(order, args);
    }

    /**
     * Public, chainable form of addCommandLine; the cast to E is unchecked.
     */
    public final E others(int order, Object... args) {
        commandMap.put(order, args);
        return (E) this;
    }

    /**
     * Writes into CliBase's additional environment map, so a later call with the same key
     * overwrites the earlier value.
     */
    public final E addEnv(String key, String value) {
        getAdditionalEnvs().put(key, value);
        return (E) this;
    }

    protected final E addEnvAuthUid(String horccAuthUid) {
        return addEnv(HORCC_AUTH_UID, horccAuthUid);
    }

    protected final E addEnvSession(String horccSession) {
        return addEnv(HORCC_SESSION, horccSession);
    }

    protected final E addAuthenticationEnv(String horccAuthUid, String horccSession) {
        // A session string that is neither null nor empty wins; otherwise the uid is set, and only
        // one of the two variables is added.
        if (StringUtils.isNotEmpty(horccSession)) {
            return addEnvSession(horccSession);
        } else {
            return addEnvAuthUid(horccAuthUid);
        }
    }

    protected final E addEnvRestSuppressLog() {
        return addEnv(HORCM_REST_SUPPRESS_LOG, HORCM_REST_SUPPRESS_LOG_VALUE);
    }

    protected void setIsCopyCommand(boolean isCopyCommand) {
        this.isCopyCommand = isCopyCommand;
    }

    /**
     * Puts exe first, then the toString of each argument grouped by ascending order key; e.g.
     * 20:{"-a","b"} and 10:{"get"} give [exe, get, -a, b]; a null argument raises
     * NullPointerException.
     */
    @Override
    public final List<String> getCommandLines() {
        List<String> ret = new ArrayList<String>();

        ret.add(exe);

        for (Object[] commands : commandMap.values()) {

            for (Object command : commands) {
                ret.add(command.toString());
            }

        }

        return ret;
    }

    @Override
    public String getLogLine() {
        // In hidden mode every argument not starting with "-I" keeps only its hyphens, e.g.
        // "-login" becomes "-*****" and "user1" becomes "*****"; exe itself is never masked.
        String result;
        if (!isHidden) {
            result = StringUtils.join(getCommandLines().toArray(), " ");
        } else {

            List<String> ret = new ArrayList<String>();

            ret.add(exe);

            for (Object[] commands : commandMap.values()) {

                for (Object command : commands) {
                    String str = command.toString();
                    if (str.startsWith("-I")) {
                        ret.add(str);
                    } else {
                        ret.add(str.replaceAll("[^\\-]", "\\*"));
                    }
                }

            }

            result = StringUtils.join(ret.toArray(), " ");
        }

        return result;
    }

    @Override
    public final int getTimeout() {
        // The same limit applies to both the main run and the SSB message query.
        return env.getExecMaxTime();
    }

    /**
     * execute
     *
     * @param acceptableReturnValues
     * @return ProcessResult
     * @throws RaidManagerException
     */
    public final ProcessResult execute(int... acceptableReturnValues) throws RaidManagerException {
        // A null parser makes the full execute method create a CliLineBuffer, so output is kept
        // for error parsing.
        return execute(null, acceptableReturnValues);
    }

    /**
     * executePasswordInputCommand
     *
     * @param userInput
     * @param acceptableReturnValues
     * @return ProcessResult
     * @throws RaidManagerException
     */
    public final ProcessResult executePasswordInputCommand(String userInput, int... acceptableReturnValues)
            throws RaidManagerException {
        // Wraps the single input so that it reaches the same path as the array overload.
        String[] userInputArray = new String[] {userInput};
        return executePasswordInputCommand(userInputArray, acceptableReturnValues);
    }

    /**
     * executePasswordInputCommand
     *
     * @param userInput
     * @param acceptableReturnValues
     * @return ProcessResult
     * @throws RaidManagerException
     */
    public final ProcessResult executePasswordInputCommand(String[] userInput, int... acceptableReturnValues)
            throws RaidManagerException {
        // A non-null userInput routes the run through the protected executePasswordInputCommand
        // instead of the plain execute.
        return execute(null, userInput, false, acceptableReturnValues);
    }

    /**
     * execute
     *
     * @param parser
     * @param acceptableReturnValues
     * @return ProcessResult
     * @throws RaidManagerException
     */
    public final ProcessResult execute(ICliLineParser parser, int... acceptableReturnValues) throws RaidManagerException {
        return execute(parser, null, false, acceptableReturnValues);
    }

    public final ProcessResult execute(ICliLineParser parser, boolean needTimeoutException, int... acceptableReturnValues)
            throws RaidManagerException {
        return execute(parser, null, needTimeoutException, acceptableReturnValues);
    }

    /**
     * execute
     *
     * @param parser
     * @param userInput
     * @param acceptableReturnValues
     * @return ProcessResult
     * @throws RaidManagerException
     */
    public final ProcessResult execute(ICliLineParser parser, String[] userInput,
            int... acceptableReturnValues) throws RaidManagerException {
        return execute(parser, userInput, false, acceptableReturnValues);
    }

    /**
     * execute
     *
     * @param parser
     * @param userInput
     * @param acceptableReturnValues
     * @return ProcessResult
     * @throws RaidManagerException
     */
    public final ProcessResult execute(ICliLineParser parser, String[] userInput, boolean needTimeoutException,
            int... acceptableReturnValues) throws RaidManagerException {
        final String methodName = "execute";
        // Remembers that the caller gave no parser; on success only then is the buffered output
        // copied into the result's error message.
        boolean isStdoutNull = parser == null;
        if (isStdoutNull) {
            parser = new CliLineBuffer(env.isDebugMode());
        }
        // Traces serial number, instance id and both command IP addresses before either the proxy
        // or the local path is taken.
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("serialNumber="
            + instance.getConfig().getPhysicalSerialNumber()
            + ", instanceId="
            + instance.getConfig().getInstanceId()
            + ", ipAddress="
            + instance.getConfig().getVcmd1IpAddress()
            + ", "
            + instance.getConfig().getVcmd2IpAddress());
        logger.put(methodName, msg);
        try {
            // In proxy mode nothing runs locally: the method returns whatever
            // DmnUtil.executeCipher produces, and the acceptable-code check below is skipped.
            if (this.cipherAuthentication != null && DmnUtil.isCipherProxyModeOnHCSREST(this.cipherAuthentication)) {
                Pair<CmdAlias, List<String>> commandLines = null;
                boolean isConvertSucceeded = false;
                // Conversion is attempted only for RaidCom objects whose context has raidcom
                // disabled; otherwise commandLines stays null and isConvertSucceeded false.
                if (this instanceof RaidCom) {
                    RaidCom raidcom = (RaidCom) this;
                    RaidManagerContext context = raidcom.context;
                    if (!context.getEnv().isRaidComEnabled()) {
                        VendorType vt = this.cipherAuthentication.getStorage().getVendorType();
                        try {
                            RaidComToRaidCfgConverter converter = context.getConverter(vt);
                            // The converter reads the current command lines, exe path included,
                            // and returns an alias plus the converted token list.
                            commandLines = converter.convertCommandLine(this.getCommandLines());
                            this.setCommandName(RAIDCFG);
                            HashMap<Integer, Object[]> commandMap = new HashMap<Integer, Object[]>();
                            Integer index;
                            // Each token not containing "raidcfg" becomes its own entry keyed by
                            // its index, so keys skip dropped positions; e.g.
                            // [".../raidcfg","-a","get"] gives {1:["-a"],2:["get"]}.
                            for (int i = 0; i < commandLines.getSecond().size(); i++) {
                                String option = commandLines.getSecond().get(i);
                                // コマンド名の指定は不要なのでSecond要素から削除する
                                if (option.indexOf(RAIDCFG) == -1) {
                                    Object[] objectArray = new Object[1];
                                    Object obj = option;
                                    objectArray[0] = obj;
                                    index = i;
                                    commandMap.put(index, objectArray);
                                }
                            }
                            this.setCommandMap(commandMap);
                            isConvertSucceeded = true;
                        } catch (Throwable t) {
                            msg = RipMessage.get().REST_SERVLET_ERROR(ExceptionUtils.getStackTrace(t));
                            logger.put(methodName, msg);
                        }
                    }
                }
                return DmnUtil.executeCipher(this, parser, userInput, acceptableReturnValues, this.getCipherAuthentication(),
                        commandLines, isConvertSucceeded, env.isDebugMode());
            }
            // Without an explicit local storage, the storage of the cipher authentication is used
            // for the certificate decision below.
            if (this.localStorage == null && this.cipherAuthentication != null) {
                this.localStorage = this.cipherAuthentication.getStorage();
            }
            // Only storage in CIPHER mode on the RM cipher path gets the OpenSSL directory and CA
            // certificate variables; getCertificateFilePath needs localStorage to be non-null,
            // which this check ensures.
            if (localStorage != null
                && CipherMode.CIPHER.getDisplayName().equals(localStorage.getCipherMode())
                && CipherPath.RM.getDisplayName().equals(localStorage.getCipherPath())) {
                addEnv("HORCM_ENC_OPENSSL", env.getOpenSSLDir().getAbsolutePath());
                addEnv("HORCM_ENC_CA_ROOT", getCertificateFilePath());
            }
        } catch (CliAnalyzeException e) {
            LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR(ExceptionUtils.getStackTrace(e));
            logger.put(methodName, log);
            throw new RaidManagerAnalyzeException(e);
        } catch (RemoteRaidManagerException e) {
            throw e;
        } catch (ProcessInvocationException e) {
            throw new RaidManagerException(e);
        } catch (RipException e) {
            logger.put(methodName, e.getMsg());
            ProcessInvocationException cause = new ProcessInvocationException(e.getMsg());
            throw new RaidManagerException(cause.getMsg(), cause.getProcessResult(), null, e);
        }

        ProcessResult ret;
        try {
            // Choice between the stdin-fed run and the plain run; both mark this object as
            // executed.
            if (userInput != null) {
                ret = executePasswordInputCommand(parser, userInput, needTimeoutException);
            } else {
                ret = execute(parser, needTimeoutException);
            }
        } catch (CliAnalyzeException e) {
            LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR(ExceptionUtils.getStackTrace(e));
            logger.put(methodName, log);
            throw new RaidManagerAnalyzeException(e);
        } catch (ExecutionTimeoutException e) {
            // Timeouts get their own exception type so callers can tell them apart from other
            // invocation failures.
            throw new RaidManagerCliTimeoutException(e);
        } catch (ProcessInvocationException e) {
            throw new RaidManagerException(e);
        }

        boolean throwException = false;
        // With a CliLineBuffer parser (the default, or one the caller passed), this block always
        // throws with parsed details; with any other parser it only sets throwException.
        if (!isValidReturnValue(ret, acceptableReturnValues)) {
            LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Error to execute command. Result=" + ret);
            logger.put(methodName, logMsg);

            if (parser instanceof CliLineBuffer) {
                // The error text is trimmed to one line before parsing, because the patterns rely
                // on matches() over the whole string.
                String stdout = trimMessage(((CliLineBuffer) parser).getErrorMessage(ret));
                ret.setErrorMessage(stdout);
                SsbCode code = generateSsbCode(stdout);
                String message = code.getMessage();
                // An EX_ENAUTH failure disables the uid from the environment so that it is not
                // reused.
                if (code.isSameCodeAs("EX_ENAUTH")) {
                    DisabledSessions.getInstance().addSession(getAdditionalEnvs().get(HORCC_AUTH_UID));
                }
                if (message == null) {
                    throw new RaidManagerException(RipMessage.get().DMN_EXT_RM_ERROR_NOMSG(), ret, code);
                } else {
                    // The message is wrapped with the vendor-specific CCI word taken from
                    // ReplacementWordsUtil.
                    String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                        instance.getVendorType());
                    if (this.isCopyCommand) {
                        throw new RaidManagerException(RipMessage.get().DMN_EXT_RM_PAIR_ERROR(message, cciName), ret, code);
                    } else {
                        throw new RaidManagerException(RipMessage.get().DMN_EXT_RM_ERROR(message, cciName), ret, code);
                    }
                }
            }
            throwException = true;

        }

        // Reached on failure only with a custom parser, since the default CliLineBuffer path
        // already threw; on success it stores the trimmed full output.
        if (isStdoutNull) {
            ret.setErrorMessage(trimMessage(((CliLineBuffer) parser).toString()));
        }

        if (throwException) {
            // Custom-parser failures carry no SsbCode because their output was not buffered here.
            throw new RaidManagerException(RipMessage.get().DMN_EXT_RM_ERROR_NOMSG(), ret, null);
        }

        return ret;

    }

    protected String trimMessage(String message) {
        if (message != null) {
            // Removes all line breaks without inserting spaces, plus every raidcom or raidcfg
            // prefix; e.g. "raidcom: x\nRefer to the command log(a) for details." becomes "x",
            // while null is returned unchanged.
            message = message.replaceAll(LINE_SEPARATOR + "|" + RAIDCOM_STRING + "|" + RAIDCFG_STRING, "");
            Matcher matcherRefer = REFER_MESSAGE_PATTERN.matcher(message);
            if (matcherRefer.matches()) {
                StringBuilder sb = new StringBuilder();
                sb.append(matcherRefer.group(1));
                sb.append(matcherRefer.group(2));
                return sb.toString();
            }
        }
        return message;
    }

    protected final SsbCode generateSsbCode(String stdout) {

        // The tests run in a fixed order: async table, async table with request id, SSB with
        // request id, plain SSB, then bracketed EX_ code, and finally the whole text as the
        // message.
        Matcher matcherSSB = SSBCODE_PATTERN.matcher(stdout);
        Matcher matcherAsnc = ASYNC_PATTERN.matcher(stdout);
        Matcher mathcerAsncRequsetId = ASYNC_PATTERN_REQUEST_ID.matcher(stdout);
        Matcher matcherSSBRequestId = SSBCODE_PATTERN_REQUEST_ID.matcher(stdout);

        if (matcherAsnc.matches()) {

            // Group 1, the handle, is not used; SSB values are uppercased with the English locale
            // so that comparisons do not depend on the default locale.
            String ssb1 = matcherAsnc.group(2).toUpperCase(Locale.ENGLISH);
            String ssb2 = matcherAsnc.group(3).toUpperCase(Locale.ENGLISH);

            String message = matcherAsnc.group(6);

            return new SsbCode(ssb1, ssb2, message);
        } else if (mathcerAsncRequsetId.matches()) {

            String ssb1 = mathcerAsncRequsetId.group(3).toUpperCase(Locale.ENGLISH);
            String ssb2 = mathcerAsncRequsetId.group(4).toUpperCase(Locale.ENGLISH);
            String message = mathcerAsncRequsetId.group(7);
            // The R column goes into the fourth argument and the request id into the fifth.
            return new SsbCodeRequestId(ssb1, ssb2, message,
                                                            mathcerAsncRequsetId.group(2),
                                                            mathcerAsncRequsetId.group(1));
        } else if (matcherSSBRequestId.matches()) {

            String ssb1 = matcherSSBRequestId.group(1).toUpperCase(Locale.ENGLISH);
            String ssb2 = matcherSSBRequestId.group(2).toUpperCase(Locale.ENGLISH);
            // Neither SSB pattern carries message text, so it is fetched by a separate raidcfg
            // query and is null when that query fails.
            String message = getStorageMessage(ssb1, ssb2);
            // This SSB form has no R column, so null is passed in its place.
            return new SsbCodeRequestId(ssb1, ssb2, message, null, matcherSSBRequestId.group(3));
        } else if (matcherSSB.matches()) {

            String ssb1 = matcherSSB.group(1).toUpperCase(Locale.ENGLISH);
            String ssb2 = matcherSSB.group(2).toUpperCase(Locale.ENGLISH);
            String message = getStorageMessage(ssb1, ssb2);

            return new SsbCode(ssb1, ssb2, message);
        }

        Matcher matcherErrorCode = ERRORCODE_PATTERN.matcher(stdout);
        if (matcherErrorCode.matches()) {
            String errorCode = matcherErrorCode.group(2);
            // Text before and after the bracket is joined with a space, so "foo [EX_ABC] bar"
            // gives the message "foo  bar" with two spaces, since group 1 keeps its trailing
            // space.
            String message = matcherErrorCode.group(1) + " " + matcherErrorCode.group(3);
            return new SsbCode(errorCode, message);
        }

        // Fallback when no pattern matches: the whole trimmed output becomes the SsbCode message.
        return new SsbCode(stdout);
    }

    protected final String getStorageMessage(final String ssb1, final String ssb2) {
        final String METHOD_NAME = "getStorageMessage";
        CliLineBuffer buffer = new CliLineBuffer();
        final String encoding = this.getEncoding();
        final File dir = this.getDir();
        // Values are captured up front for the anonymous ICli; the environment map is the same
        // object, so authentication variables also reach the query.
        final List<String> command = this.getCommandLines();
        final Map<String, String> envs = this.getAdditionalEnvs();

        try {
            ProcessResult ret = CliExecutor.execute(new ICli() {

                @Override
                public String getEncoding() {
                    return encoding;
                }

                @Override
                public File getDir() {
                    return dir;
                }

                @Override
                public List<String> getCommandLines() {
                    List<String> commandLines = new ArrayList<String>();
                    // Builds "raidcfg -a qry -o ssb -pssb 0xSSB1 0xSSB2" plus the current
                    // command's last token, which is the exe path itself when no arguments were
                    // added.
                    commandLines.add(new File(dir, RAIDCFG).getAbsolutePath());
                    commandLines.add("-a");
                    commandLines.add("qry");
                    commandLines.add("-o");
                    commandLines.add("ssb");
                    commandLines.add("-pssb");
                    commandLines.add("0x" + ssb1);
                    commandLines.add("0x" + ssb2);
                    commandLines.add(command.get(command.size() - 1));
                    return commandLines;
                }

                @Override
                public String getLogLine() {
                    return StringUtils.join(getCommandLines(), " ");
                }

                @Override
                public Map<String, String> getAdditionalEnvs() {
                    return envs;
                }

                @Override
                public int getTimeout() {
                    return env.getExecMaxTime();
                }

            }, buffer, env.isDebugMode());

            // A non-zero exit from the query yields null instead of an exception, so the caller
            // reports the error without message text.
            if (ret.getReturnValue() != 0) {
                return null;
            }

            // The output is trimmed the same way as the error text, and the whole result must
            // match "CAUSE : text" or null is returned.
            Matcher messageMatcher = ERROR_MESSAGE_PATTERN.matcher(trimMessage(buffer.toString()));

            if (!messageMatcher.matches()) {
                return null;
            }

            return messageMatcher.group(1);
        } catch (ProcessInvocationException e) {
            // Launch failures are logged with both SSB values and swallowed; the query does not
            // touch the executed flag.
            String maintenance = "SSB1:" + ssb1 + " SSB2:" + ssb2 + " errorMsg:" + e.getMessage();
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(maintenance);
            logger.put(METHOD_NAME, msg);
            return null;
        }
    }

    protected final boolean isValidReturnValue(ProcessResult ret, int[] acceptableReturnValues) {
        // With no codes given, any exit code, non-zero included, counts as valid.
        if (acceptableReturnValues == null || acceptableReturnValues.length == 0) {
            return true;// 何も指定されなければ、正常値に戻る
        }
        // e.g. acceptable {0,1} with exit code 2 returns false, which leads execute to build an
        // error.
        for (int returnValue : acceptableReturnValues) {
            if (ret.getReturnValue() == returnValue) {
                return true;
            }
        }
        return false;
    }

    /**
     * execute
     *
     * @param parser
     * @return ProcessResult
     * @throws ProcessInvocationException
     */
    protected ProcessResult execute(ICliLineParser parser)
            throws ProcessInvocationException {
        // Plain run without a timeout exception; it shares the single-use check below.
        return execute(parser, false);
    }

    /**
     * execute
     *
     * @param parser
     * @return ProcessResult
     * @throws ProcessInvocationException
     */
    protected ProcessResult execute(ICliLineParser parser, boolean needTimeoutException)
            throws ProcessInvocationException {

        // The flag is set before launching, so even a failed launch leaves the object unusable; a
        // second call fails the assertion.
        Assert.check(!executed, "Cli is closed.");
        executed = true;

        ProcessResult ret = CliExecutor.execute(this, parser, needTimeoutException, env.isDebugMode());
        int exitCode = ret.getReturnValue();
        // The result is still returned after the instance is stopped, so the caller's
        // acceptable-code check still applies.
        if (exitCode == ERROR_ATTACHED) {
            this.instance.stop();
        }
        return ret;
    }

    protected ProcessResult executePasswordInputCommand(ICliLineParser parser, String[] userInput)
            throws ProcessInvocationException {
        return executePasswordInputCommand(parser, userInput, false);
    }

    protected ProcessResult executePasswordInputCommand(ICliLineParser parser, String[] userInput, boolean needTimeoutException)
            throws ProcessInvocationException {

        // Same single-use rule as the plain execute path.
        Assert.check(!executed, "Cli is closed.");
        executed = true;

        // CliExecutor receives the user input array in addition to the usual arguments.
        ProcessResult ret = CliExecutor.execute(this, parser, userInput, needTimeoutException, env.isDebugMode());
        int exitCode = ret.getReturnValue();
        if (exitCode == ERROR_ATTACHED) {
            this.instance.stop();
        }
        return ret;
    }

    protected String getCertificateFilePath() {

        File certificateFileBaseDir = env.getCertificateFileBaseDir();
        // Tries <base>/<devId>/restCert.crt and falls back to <base>/default/restCert.crt, whose
        // existence is not checked.
        File certificateFile = new File(certificateFileBaseDir, "/" + localStorage.getDevId() + "/restCert.crt");
        if(!certificateFile.exists()){
            certificateFile = new File(certificateFileBaseDir, "/default/restCert.crt");
        }

        return certificateFile.getAbsolutePath();
    }

    /**
     * コード生成用
     */
    protected static Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    /**
     * Shared across all instances together with utcCalendar; genareteShuffledCode changes both
     * only while holding the lock on dateFormat.
     */
    protected static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    static {
        // Makes the formatter print UTC fields, matching the calendar's time zone.
        dateFormat.setTimeZone(utcCalendar.getTimeZone());
    }

    /**
     * 現時刻(UTC)からコードを生成します
     *
     * @return String
     */
    protected String genareteShuffledCode() {
        String date;
        // The lock covers both the calendar update and the format call, because both objects are
        // static and mutable.
        synchronized (dateFormat) {
            utcCalendar.setTime(new Date());
            date = dateFormat.format(utcCalendar.getTime());
        }
        // The input is a 14-digit yyyyMMddHHmmss UTC timestamp; DmnUtil.encodeStringNumeric
        // produces the returned code from it.
        return DmnUtil.encodeStringNumeric(date);
    }
}
