/*
 * Logs users in and out of a storage system through RAID Manager command channels, and maps each
 * command result to a boolean or an exception. Every login and logout opens an IChannel from the
 * shared RaidManagerController, runs a raidcom command when Authentication is given or a raidcfg
 * command for a StorageEntity, and checks the ProcessResult return value, where zero means
 * success. In login, a server-busy RipException becomes a RestException with status 503. In
 * logout, exceptions are logged and rethrown unchanged. The constructor sets env, rm and rmi, and
 * subclasses use them too.
 */
package com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.GumDkcSessionInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

/**
 * This is base class of {@code StorageAuthenticationExecutor} class real implementations.
 *
 */
abstract class StorageAuthenticationExecutor implements IStorageAuthenticationExecutor {

    /** Logger for storage authentication. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageAuthenticationExecutor.class);

    /** Configuration environment. */
    protected RipEnvironment env;

    /** RaidManager controller. */
    protected RaidManagerController rm;

    /** RMI API controller. */
    protected RmiApiController rmi;

    /** RAID Manager CLI error code for an authentication failure. */
    protected static final int RMCLI_EX_ENAUTH = 202;


    /**
     * Constructor.
     *
     * @param env configuration environment
     * @param rm RaidManager controller
     * @param rmi RMI API controller
     */
    public StorageAuthenticationExecutor(RipEnvironment env, RaidManagerController rm, RmiApiController rmi) {
        this.env = env;
        this.rm = rm;
        this.rmi = rmi;
    }

    @Override
    public boolean login(Authentication auth, Integer virtualSerialNumber) throws RipException {
        // METHOD_NAME only labels the trace entries written by this method.
        final String METHOD_NAME = "login";
        ProcessResult ret = null;
        // Try-with-resources closes the channel before the result is checked, and also closes it
        // when execute throws.
        try (IChannel session = rm.openGeneralChannel(virtualSerialNumber, auth, null)) {
            // The user ID and password go to the login command as its user input, in that order.
            String[] userInput = new String[] { auth.getUserId(), auth.getUserPassword() };
            ret = session.createRaidCom()
                     .login()
                     .execute(null, userInput);
        } catch (RipException e) {
            // Errors are matched by message ID, not by instance, so any RipException carrying the
            // server-busy ID is mapped.
            String catchMsgID = e.getMsg().getLogMsgDef().getMessageID();
            String checkMsgID = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO().getLogMsgDef().getMessageID();
            // Only a server-busy error is turned into a 503. Every other RipException reaches the
            // caller unchanged.
            if (catchMsgID.equals(checkMsgID)) {
                // Server busy error is returned with HttpStatus=503.
                throw new RestException(503, e.getMsg(), e);
            }

            // If other exception, return this exception.
            throw e;
        }
        // A null result counts as a failure, the same as a nonzero return value.
        if (ret == null || ret.getReturnValue() != 0) {
            // Login failed.
            LogMsg msg = RipMessage.get().TRACE_DMN_USR_RM_LOGIN_FAILED();
            logger.put(METHOD_NAME, msg);

            // Check platform protocol.
            boolean isPlatformRest = ArchitectureAnalyzer.getInstance().containsSpecifiedProductType(ProductType.PLATFORM_REST_MAPP, ProductType.PLATFORM_REST_SVP, ProductType.PLATFORM_REST_GUM);
            if (isPlatformRest) {
                // REST is OK, but UAI/MAPP is error.
                if (ret != null && ret.getReturnValue() == RMCLI_EX_ENAUTH) {
                    // Authentication error.
                    return false;
                } else {
                    // UAI/MAPP error.
                    throw new RestException(RipMessage.get().DMN_RMCLI_EX_COMERR());
                }
            }
            // On all other product types, any failure simply returns false.
            return false;
        }
        return true;
    }

    @Override
    public boolean login(StorageEntity storage) throws RipException {
        // The anonymous variant sends no credentials. It opens the channel from the storage entity
        // and runs raidcfg login.
        final String METHOD_NAME = "login (anonymous)";
        try (IChannel session = rm.openGeneralChannel(storage)) {
            ProcessResult ret = null;
            ret = session.createRaidCfg().login().execute();
            // Unlike the credentialed login, this variant does not single out code 202, so every
            // failure returns false.
            if (ret == null || ret.getReturnValue() != 0) {
                // Login failed.
                LogMsg msg = RipMessage.get().TRACE_DMN_USR_RM_LOGIN_FAILED();
                logger.put(METHOD_NAME, msg);
                return false;
            }
        } catch (RipException e) {
            // The same server-busy to 503 mapping applies here, and it covers errors from opening
            // the channel too.
            String catchMsgID = e.getMsg().getLogMsgDef().getMessageID();
            String checkMsgID = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO().getLogMsgDef().getMessageID();
            if (catchMsgID.equals(checkMsgID)) {
                // Server busy error is returned with HttpStatus=503.
                throw new RestException(503, e.getMsg(), e);
            }

            // If other exception, return this exception.
            throw e;
        }
        return true;
    }

    /**
     * Delegates to authenticate(auth), so both overloads give the same AccountInfo unless a
     * subclass overrides this one.
     */
    @Override
    public AccountInfo authenticate(Authentication auth, Integer timeoutMs) throws RipException {
        // Default: the timeout is ignored.
        return authenticate(auth);
    }

    @Override
    public boolean logout(Authentication auth, Integer virtualSerialNumber) throws RipException {
        final String METHOD_NAME = "logout";
        try (IChannel session = rm.openGeneralChannel(virtualSerialNumber, auth, null)) {
            ProcessResult ret = null;

            // Logout takes no credentials, so a single empty string is sent as its user input.
            String[] userInput = new String[] { "" };

            // In cipher-proxy mode the channel is still opened and closed. A made-up result with
            // return value 0 makes the method return true without sending any command.
            if (auth != null && DmnUtil.isCipherProxyModeOnHCSREST(auth)) {
                // Special case, in cipher-proxy mode, no logout command is sent.
                ret = new ProcessResult("", 0, "");
            } else {
                ret = session.createRaidCom().logout().execute(null, userInput);
            }
            if (ret == null || ret.getReturnValue() != 0) {
                // Logout failed.
                LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_FAILED();
                logger.put(METHOD_NAME, msg);
                return false;
            }
            return true;

        } catch (RipException e) {
            // Logout does not map server-busy errors to 503. Every RipException is traced with its
            // message and rethrown as is.
            LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_EXCEPTION(e.getMessage());
            logger.put(METHOD_NAME, msg);
            throw e;
        }
    }

    @Override
    public boolean logout(StorageEntity storage) throws RipException {
        final String METHOD_NAME = "logout";
        try (IChannel session = rm.openGeneralChannel(storage)) {
            ProcessResult ret = null;

            String[] userInput = new String[] { "" };
            // The raidcfg logout matches login(StorageEntity), so a session opened by storage is
            // closed the same way.
            ret = session.createRaidCfg().logout().execute(null, userInput);
            if (ret == null || ret.getReturnValue() != 0) {
                // Logout failed.
                LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_FAILED();
                logger.put(METHOD_NAME, msg);
                return false;
            }
            return true;

        } catch (RipException e) {
            LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_EXCEPTION(e.getMessage());
            logger.put(METHOD_NAME, msg);
            throw e;
        }
    }

    @Override
    public boolean logout(Authentication auth, GumInfo gumInfo, GumDkcSessionInfo gumSession) {
        // Must not be used other classes.
        Assert.fail();
        return false;
    }

}
