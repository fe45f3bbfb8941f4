package com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumManager;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonWithoutAuthenticationUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.GumDkcSessionInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.fw.base.CmdUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliLineBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * This class is an executor of authentication for SVP of R900.
 */
class SvpAuthenticationExecutorR900 extends SvpAuthenticationExecutor {

    /**
     * The Logger
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SvpAuthenticationExecutorR900.class);

    /** Timeout of Authentication[s] */
    protected static final int AUTH_TIMEOUT = 120;
    /** Path of JAXB libs */
    private static final String JAXB_LIB_PATH_BASE = "C:\\svp\\OSS\\java_libs\\";
    /** The list of jar name for R900 local authentication */
    private static final String[] RESTAPI_LIBS = {
            "authenticateR900.jar"
    };
    /** The list of jar name relating SN2 */
    private static final String[] SN2_LIBS = {
            "JSanSessionClient.jar",
            "JSanSN2Tools.jar",
            "logback-core-0.9.15.jar",
            "logback-classic-0.9.15.jar",
            "slf4j-api-1.5.8.jar"
    };
    /** The Map of class path */
    private static final Map<String, List<String>> CMD_CLASS_PATH = new HashMap<String, List<String>>();
    static {
        // Set the path of libs
        CMD_CLASS_PATH.put(JAXB_LIB_PATH_BASE, Arrays.asList(JAXB_LIBS));
        // Each key is a directory, and its list holds the jar names under it. The map is passed to
        // generateClassPaths to build the sub process class path.
        CMD_CLASS_PATH.put("C:\\DKC200\\restapi\\libs\\", Arrays.asList(RESTAPI_LIBS));
        CMD_CLASS_PATH.put("C:\\DKC200\\san\\libs\\", Arrays.asList(SN2_LIBS));
    }

    /**
     * The full class name for R900 local authentication
     */
    private static final String FULL_CLASS_NAME = "com.elbelio.hscs.focus.rip.ext.authpf.AuthenticateR900SvpLocal";

   /**
    * Wrong arguments.
    */
    protected static final int RMCLI_EX_INVARG = 253;

    /**
     * The constructor.
     * @param ripEnv RipEnvironment object to set.
     * @param rm RaidManagerController object to set.
     * @param rmi RmiApiController object to set.
     */
    public SvpAuthenticationExecutorR900(RipEnvironment ripEnv, RaidManagerController rm, RmiApiController rmi) {
        super(ripEnv, rm, rmi);
    }

    /**
     * Execute Authentication with available GumInfos for R900.
     * Execute R900 local authentication by a sub processing.
     * @param auth Authentication object to set.
     * @param isRmiRetry Whether the authentication is failed at RMI.
     * @param timeoutMs Time out value as [msec].
     *                  (Set the corresponding time out source value for each case)
     * @return AccountInfo object which is result of Authentication.
     * @throws RestException If some error will occur.
     *                       (Server is overload, Server is busy ,RMCLI failed, authenticate failed.).
     */
    @Override
    public AccountInfo authenticateOnLocalModule(Authentication auth, boolean isRmiRetry, Integer timeoutMs)
            throws RestException {
        final String METHOD_NAME = "authenticateOnLocalModule";
        String classPaths = generateClassPaths(CMD_CLASS_PATH);

        // Generate unique string for output file name
        final String outputFileName = UUID.randomUUID().toString();

        // Generate the command & parameters.
        List<String> commandLine = generateCommandLine(auth.getUserId(), auth.getUserPassword(), outputFileName,
                "java", classPaths, FULL_CLASS_NAME);

        ProcessResult result = null;
        try {
            long start = System.currentTimeMillis();

            // At this time, RMI time out is not used.
            int timeoutSetting = AUTH_TIMEOUT;
            // A null timeout falls back to AUTH_TIMEOUT seconds. Integer division truncates, so
            // 1500 ms becomes 1 s and anything under 1000 ms becomes 0.
            if (timeoutMs != null) {
                // CmdUtil.execCommand specifies timeout as [s].
                timeoutSetting = timeoutMs / 1000;
            }

            // Send log message
            logger.debugFormat("Authentication timeout: " + timeoutSetting + " (s)");

            // Execute the command
            result = CmdUtil.execCommand(commandLine, new CliLineBuffer(), timeoutSetting, ENCODING);
            long end = System.currentTimeMillis();
            logger.debugFormat("R900 local authentication:" + (end - start) + "msec");
        } catch (final ProcessInvocationException e) {
            // Failed to start the process
            final String stackTrace = ExceptionUtils.getStackTrace(e);
            // A failure to start the process is reported as server busy, with the stack trace kept
            // only in the log.
            final String errResult = "The result of R900 local authentication cannot parse." +
                                     "StackTrace: " + stackTrace;
            throw printLogAndThrowServerBusyRestException(METHOD_NAME, errResult);
        }

        // A null result or any non zero exit code skips reading the output file and falls through
        // to the generic failure below.
        if (result != null && result.getReturnValue() == 0) {
            // Response/Error code read(return value is normal)
            File outputFile = new File(OUTPUT_DIRECTORY, outputFileName);

            // outputLines stays null only if the reader throws, and that path always throws, so
            // the size check below never sees null.
            List<String> outputLines = null;
            try (BufferedReader br = new BufferedReader(new FileReader(outputFile))) {
                outputLines = new ArrayList<String>();
                for (String line; (line = br.readLine()) != null;) {
                    outputLines.add(line);
                }
            } catch (final IOException e) {
                final String errResult = "The output file of R900 local authentication cannot read";
                throw printLogAndThrowServerBusyRestException(METHOD_NAME, errResult);
            } finally {
                // Delete the output file
                outputFile.delete();
            }

            // Fewer than five lines means the sub process wrote an incomplete result, so it is
            // reported as server busy instead of being parsed.
            if (outputLines.size() >= 5) {
                // Check output of sub process & generate AccountInfo object
                return checkResultAndGenerateAccountInfo(auth, outputLines);
            } else {
                // The output file of R900 local authentication is inappropriate
                final String errResult = "The output of R900 local authentication is invalid";
                throw printLogAndThrowServerBusyRestException(METHOD_NAME, errResult);
            }
        }

        // The execution result of R900 local authentication is inappropriate
        final String errResult = "The R900 local authentication failed.";
        // Reached when the process returned null or a non zero exit code.
        throw printLogAndThrowServerBusyRestException(METHOD_NAME, errResult);
    }

    /**
     * It executes login operation.
     * If the virtualSerialNumber isn't null, this method is called in parent class.
     * When execution of "login -p" is success, DKC session is obtained and this method returns true.
     * When it is failed, this method returns false.
     * And then, Gum session is terminated immediately.
     *
     * @param auth The authentication information with master GUM.
     * @param virtualSerialNumber The serial number of target DKC.
     * @return True if session was obtained by primary RMCLI.
     * @throws RipException If logoutGumSession method is aborted.
     */
    @Override
    public boolean login(Authentication auth, Integer virtualSerialNumber) throws RipException {
        final String METHOD_NAME = "login";
        if (virtualSerialNumber != null) {
            super.login(auth, virtualSerialNumber);
            return true;
        }

        // Get GumInfo of master GUM
        final String masterGumIp = GumManager.getInstance().getMasterGum().getGumIp();

        // Get indexNo which is a new index for JsonClientWithoutAuthentication object
        // for RMCLI "loginp" command
        JsonWithoutAuthenticationUtil.getInstance().createJsonClientSessionWithoutAuthentication(auth,
                masterGumIp);

        // Execute RMCLI "loginp"
        ProcessResult ret = null;
        // Only reached with virtualSerialNumber null, so the general channel is opened without a
        // target DKC.
        try(IChannel channel = rm.openGeneralChannel(virtualSerialNumber, auth, null)) {
            // The index passed to loginp is the stored index plus one, for the new client session
            // created just above. For example, a stored index of 3 is sent as 4.
            ret = channel.createRaidCfg().loginp(auth.getGumDkcSessionInfo(masterGumIp).getIndexNumber() + 1L,
                    auth.getGumDkcSessionInfo(masterGumIp).getIncNumber()).execute();
        } catch (RipException e) {
            // Logout from DKC session
            // NOTE: This puts some log messages in case of exception;
            // don't throw an internal-server-error exception
            try {
                // The GUM session created for loginp must be closed even when the command fails. A
                // failure here is only logged, so the original exception still decides what is
                // thrown.
                logoutGumSession(auth);
            } catch (RipException ex) {
                final String stackTrace = ExceptionUtils.getStackTrace(ex);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }

            // Get message ID thrown by RipMessage class
            final String catchMsgID = e.getMsg().getLogMsgDef().getMessageID();
            final String checkMsgID = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO()
                    .getLogMsgDef().getMessageID();
            // Only the server busy message is turned into an HTTP 503. Any other RipException is
            // rethrown unchanged.
            if (catchMsgID.equals(checkMsgID)) {
                // A server busy error is changed to 503 HTTP error.
                throw new RestException(HttpURLConnection.HTTP_UNAVAILABLE, e.getMsg(), e);
            } else {
                // Other than above (e.g. VSN is incorrect, dkc session retrieval was failed...),
                // throw it as normal form.
                throw e;
            }
        }

        // The default success return value of RMCLI
        if (ret != null && ret.getReturnValue() == 0) {
            // Succeeded to obtain DKC session
            return true;
        }

        // Failed to logged in.
        LogMsg msg = RipMessage.get().TRACE_DMN_USR_RM_LOGIN_FAILED();
        logger.put(METHOD_NAME, msg);

        // Logout from DKC session
        // NOTE: This puts some log messages in case of exception;
        // don't throw an internal-server-error exception
        try {
            // The session opened for loginp is closed on every failed login, before deciding
            // between returning false and throwing.
            logoutGumSession(auth);
        } catch (RipException ex) {
            final String stackTrace = ExceptionUtils.getStackTrace(ex);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }

        // Check which architecture the API is executed on
        final boolean isPlatformRest = ArchitectureAnalyzer.getInstance().containsSpecifiedProductType(
                ProductType.PLATFORM_REST_MAPP,
                ProductType.PLATFORM_REST_SVP,
                ProductType.PLATFORM_REST_GUM);
        // Only on the platform REST product types does a non zero return need a known cause.
        // Return values 202 and RMCLI_EX_INVARG count as a rejected login; any other return value,
        // or a null result, is raised as a communication error.
        if (isPlatformRest) {
            if ((ret != null) && ((ret.getReturnValue() == 202)
                                || (ret.getReturnValue() == RMCLI_EX_INVARG))) {
                // Authentication failed.
                return false;
            } else {
                // RMCLI other failure
                throw new RestException(RipMessage.get().DMN_RMCLI_EX_COMERR());
            }
        } else {
            // Authentication failed.
            return false;
        }
    }

    /**
     * Execute logout operation.
     * If the virtualSerialNumber isn't null, this method is called in parent class.
     * If the virtualSerialNumber is null, RMCLI shall logout with "logoutp" command,
     * and the GUM session is closed when the command succeeds.
     *
     * @param auth Authentication of each GUM micro.
     * @param virtualSerialNumber The serial number of target DKC.
     * @return True if session was closed successfully.
     * @throws RipException If rmi hasn't authentication session generation, and if exec of log out command fails.
     */
    @Override
    public boolean logout(Authentication auth, Integer virtualSerialNumber) throws RipException {
        final String METHOD_NAME = "logout";
        boolean result = false;
        // A null serial number is handled here with logoutp. Any other value is delegated to the
        // parent class.
        if (virtualSerialNumber == null) {
            // Logout for VSN = null
            try {
                try (IChannel session = rm.openGeneralChannel(virtualSerialNumber, auth, null)) {
                    ProcessResult ret = null;
                    String[] userInput = {""};
                    ret = session.createRaidCfg().logoutp().execute(null, userInput, new int[0]);

                    // Success return value of execution RMCLI
                    if (ret != null && ret.getReturnValue() == 0) {
                        // The GUM session is closed only after logoutp succeeds. If that close
                        // throws, it propagates even though result is already true.
                        result = true;
                    } else {
                        LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_FAILED();
                        logger.put(METHOD_NAME, msg);
                        // A failed logoutp returns before logoutGumSession, so the GUM session
                        // stays open on this path.
                        return false;
                    }
                }
            } catch (RipException e) {
                // The failure is logged and rethrown, and the GUM session logout below is skipped.
                LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_EXCEPTION(e.getMessage());
                logger.put(METHOD_NAME, msg);

                // Throw the exception above
                throw e;
            }

            // Logout from DKC session
            logoutGumSession(auth);
        } else {
            // Execute Logout from parent class if VSN is not null
            super.logout(auth, virtualSerialNumber);
            result = true;
        }
        return result;
    }

    /**
     * Exec logout.
     * In this Logout, only GUM session is logged out.
     * Additionally, this logout should not throw any exception.
     * From now on, this method should not throw any exception upon the implementation.
     *
     * @param auth Authentication of each GUM micro.
     * @param gumInfo GumInfo to set.
     * @param gumSession The information related to DKC session for Gum
     * @return False if the "logoutp" command fails, otherwise true.
     */
    @Override
    public boolean logout(Authentication auth, GumInfo gumInfo, GumDkcSessionInfo gumSession) {
        final String METHOD_NAME = "logout";
        // This overload is specified never to throw. A channel or logoutp failure is only logged,
        // and the GUM session close still runs.
        try(IChannel channel = rm.openGeneralChannel(auth);) {
            ProcessResult ret = null;
            String[] userInput = {""};
            ret = channel.createRaidCfg().logoutp().execute(null, userInput, new int[0]);

            // Success return value of execution RMCLI
            if (ret == null || ret.getReturnValue() != 0) {
                LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_FAILED();
                logger.put(METHOD_NAME, msg);
                return false;
            }
        } catch (RipException e) {
            LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_EXCEPTION(e.getMessage());
            logger.put(METHOD_NAME, msg);

        }

        // Logout from DKC session
        logoutGumSession(auth, gumInfo, gumSession);

        // True is returned even when the exception path above was taken; false comes only from a
        // non zero or null logoutp result.
        return true;
    }

    /**
     * Close GUM session.
     *
     * @param auth Authentication of GUM micro.
     * @throws RipException If closing the GUM session fails.
     */
    private static void logoutGumSession(Authentication auth) throws RipException  {
        // The session is looked up by the master GUM address. It must be the same address used
        // when the session was created in login.
        final String masterGumIp = GumManager.getInstance().getMasterGum().getGumIp();
        // Release the DKC session
        JsonWithoutAuthenticationUtil.getInstance().closeJsonClientSessionWithoutAuthentication(auth,
                masterGumIp, auth.getGumDkcSessionInfo(masterGumIp).getStorageSessionId());
    }

    /**
     * At the time of logout, close GUM session.
     *
     * This method should not throw any exception upon the implementation.
     * This method terminate DKC session obtained by clone Json client session without authentication.
     *
     * @param auth Authentication of GUM micro.
     * @param gumInfo GumInfo to set.
     * @param gumSession The information related to DKC session for Gum
     */
    private static void logoutGumSession(Authentication auth, GumInfo gumInfo, GumDkcSessionInfo gumSession) {
        final String METHOD_NAME = "logoutGumSession";

        // Try closing the DKC session
        try {
            // Clone the Json client session without authentication of the given GUM
            GumDkcSessionInfo newSession
                = JsonWithoutAuthenticationUtil.getInstance().cloneJsonClientSessionWithoutAuthentication(auth,
                                             gumInfo.getGumIp(),
                                             gumSession);
            // The cloned session's storage session id is closed, not the id inside gumSession.
            // Only JsonInvocationException and RestRetryException are caught here.
            JsonWithoutAuthenticationUtil.getInstance().closeJsonClientSessionWithoutAuthentication(auth,
                    gumInfo.getGumIp(), newSession.getStorageSessionId());
        } catch (JsonInvocationException | RestRetryException e) {
            final String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }
    }

    /**
     * The Method which outputs Log message about an error of R900 local Authentication,
     *  and throws new RestException with server busy message from an input error message(errResult).
     *
     * @param methodName method name
     * @param errResult Error result message
     * @return Never returns normally.
     * @throws RestException Always, with the server busy message.
     */
    private RestException printLogAndThrowServerBusyRestException(String methodName, String errResult)
            throws RestException {
        // Set Error Log
        LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_WARN(errResult);
        // The detailed cause goes only to the maintenance log, while the caller receives the
        // generic server busy message.
        logger.put(methodName, traceMsg);
        // Set the Error message to be returned
        LogMsg expMsg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
        // The method always throws, and callers write "throw" before the call. That gives the
        // compiler a terminating statement.
        throw new RestException(expMsg);
    }
}
