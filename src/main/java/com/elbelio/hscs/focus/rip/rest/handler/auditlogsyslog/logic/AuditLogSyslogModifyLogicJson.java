/*
 * Applies a requested syslog audit-log setting to storage over a JSON client. setAuditLogSetting
 * locks the storage, reads the current setting, merges the request into it through
 * convertToJsonAuditLogSetting and convertToJsonAuditLogServer, and writes the result back. The
 * read has to come before the write, because each written server entry takes its priority and any
 * unsupplied fields from the current values. Client failures become RestException messages chosen
 * by where the failure happened. The local flag isSettingSucceeded passes that position from the
 * main block to the unlock-failure handler.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonLockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnlockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAuditLogServer;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAuditLogSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogIpAddressType;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogServerInformation;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogTransferProtocol;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogServer;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so a single instance can run setAuditLogSetting any number of times.
 */
final class AuditLogSyslogModifyLogicJson implements IAuditLogSyslogModifyLogic {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(AuditLogSyslogModifyLogicJson.class);

    /**
     * Execute setting audit log setting process by JSON.
     * 
     * @param auth Authentication
     * @param template AuditLogSetting
     * @throws RipException in case of error occurs in job logic
     */
    @Override
    public void setAuditLogSetting(Authentication auth, AuditLogSetting template)
            throws RipException {
        final String METHOD_NAME = "setAuditLogSetting";
        logger.beginMethod(METHOD_NAME);

        // Starts false and becomes true only after AuditLogSet returns; the unlock-failure handler
        // below reads it to choose between its two messages.
        boolean isSettingSucceeded = false;
        try {
            // The client sits in an inner try-with-resources inside the outer try, so anything it
            // or its closing throws reaches the outer catch clauses, by which time
            // isSettingSucceeded already reflects whether the write finished.
            try (JsonClient client = new JsonClient(auth)) {
                try {
                    // Auto-locking is switched off and the lock is taken explicitly once, before
                    // both the read and the write; a lock failure becomes a RestException carrying
                    // the client's own message.
                    client.disableAutoLock();
                    client.lock();
                } catch (JsonLockFailedException exp) {
                    throw new RestException(exp.getMsg(), exp);
                }

                // Reads the current setting first; its server list decides which server entries
                // are written, and it supplies values that the request leaves out.
                JsonBody<?> beforeJsonAuditLogSettingResponse =
                        client.execute(JsonInterface.AuditLogGetSetting);
                JsonAuditLogSetting beforeJsonAuditLogSetting =
                        beforeJsonAuditLogSettingResponse
                                .getBody(JsonAuditLogSetting.class);

                JsonAuditLogSetting jsonAuditLogSetting =
                        convertToJsonAuditLogSetting(beforeJsonAuditLogSetting, template);
                // Sends the merged setting; only after this returns can an unlock failure be
                // reported as "setting succeeded".
                client.execute(JsonInterface.AuditLogSet, jsonAuditLogSetting);

                // Tells an unlock failure after a successful setting apart from one before it
                isSettingSucceeded = true;
            }

        } catch (JsonAuthenticationException exp) {
            // An authentication failure is logged and reported as HTTP 401 with the login-failed
            // message.
            logger.put(METHOD_NAME, exp.getMsg());
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg, exp);

        } catch (JsonUnlockFailedException exp) {
            logger.put(METHOD_NAME, exp.getMsg());
            // The product name for the message is looked up by the storage's vendor type.
            String productName =
                    ReplacementWordsUtil.getReplacementWord(ReplacementKey.StorageNavigator,
                            auth.getStorage().getVendorType());
            // If you can add Audit Log but cannot unlock it
            if (isSettingSucceeded) {
                LogMsg msg =
                        RipMessage.get().REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED(productName);
                throw new RestException(msg, exp);
                // If you cannot add Audit Log or unlock it
            } else {
                LogMsg msg =
                        RipMessage.get().REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED(productName);
                throw new RestException(msg, exp);
            }

        } catch (JsonInvocationException exp) {
            // Invocation errors keep the client's message unchanged.
            throw new RestException(exp.getMsg(), exp);

        } catch (ClassCastException exp) {
            // A ClassCastException anywhere in the block is reported only as a generic unexpected
            // error.
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(msg, exp);

        } finally {
            // Runs on every exit, including each RestException thrown above.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Convert AuditLogSetting to JsonAuditLogSetting because the internal parameters of
     * AuditLogSetting differ from those of JsonAuditLogSetting.
     * 
     * @return JsonAuditLogSetting
     */
    private JsonAuditLogSetting convertToJsonAuditLogSetting(
            JsonAuditLogSetting beforeJsonAuditLogSetting, AuditLogSetting inputAuditLogSetting) {

        // A null request is handed to Assert.fail before any of its fields is read.
        if (inputAuditLogSetting == null) {
            Assert.fail();
        }
        JsonAuditLogSetting jsonAuditLogSetting = new JsonAuditLogSetting();
        // The protocol is matched by its REST expression, and the JSON expression of the match is
        // written; any other value, null included, falls to Assert.unsupported, since equals with
        // a null argument is false.
        if (AuditLogTransferProtocol.TLS.getRestExpression().equals(
                inputAuditLogSetting.getTransferProtocol())) {

            jsonAuditLogSetting.setTransferProtocol(AuditLogTransferProtocol.TLS
                    .getJsonApiExpression());
        } else if (AuditLogTransferProtocol.UDP.getRestExpression().equals(
                inputAuditLogSetting.getTransferProtocol())) {

            jsonAuditLogSetting.setTransferProtocol(AuditLogTransferProtocol.UDP
                    .getJsonApiExpression());
        } else {
            Assert.unsupported();
        }

        // Null or true gives "1" and false gives "0"; for example Retries=false is sent as "0".
        if (inputAuditLogSetting.getRetries() == null) {
            // If the input Audit Log settings do not include Retries,
            // the default value on JSON is substituted.
            jsonAuditLogSetting.setRetry("1");
        } else if (inputAuditLogSetting.getRetries()) {
            jsonAuditLogSetting.setRetry("1");
        } else {
            jsonAuditLogSetting.setRetry("0");
        }

        // A supplied interval is sent as its decimal string, so 5 becomes "5"; null becomes "1".
        if (inputAuditLogSetting.getRetryInterval() == null) {
            // If the input Audit Log settings do not include RetryInterval,
            // the default value on JSON is substituted.
            jsonAuditLogSetting.setRetryInterval("1");
        } else {
            jsonAuditLogSetting.setRetryInterval(inputAuditLogSetting.getRetryInterval().toString());
        }

        // The location name is copied unchanged, including when it is null.
        jsonAuditLogSetting.setLocationName(inputAuditLogSetting.getLocationName());

        // Same mapping as for retries: null or true gives "1", false gives "0".
        if (inputAuditLogSetting.getIsDetailed() == null) {
            // If the input Audit Log settings do not include IsDetailed,
            // the default value on JSON is substituted.
            jsonAuditLogSetting.setDetail("1");
        } else if (inputAuditLogSetting.getIsDetailed()) {
            jsonAuditLogSetting.setDetail("1");
        } else {
            jsonAuditLogSetting.setDetail("0");
        }

        // If the input Audit Log settings do not include TimeOut, the default
        // value
        // on API is substituted.

        List<JsonAuditLogServer> syslogServers = new ArrayList<>();
        // Iterates over the servers now on storage, not over the request. A PRIMARY entry is
        // paired with the request's primary server and a SECONDARY entry with its secondary
        // server. Any other priority goes to Assert.unsupported. The output therefore has one
        // entry per current entry, in current order.
        for (JsonAuditLogServer beforeServer : beforeJsonAuditLogSetting.getServers()) {
            if (AuditLogServerInformation.PRIMARY.getJsonApiExpression().equals(
                    beforeServer.getPriority())) {
                syslogServers.add(convertToJsonAuditLogServer(beforeServer,
                        inputAuditLogSetting.getPrimarySyslogServer()));

            } else if (AuditLogServerInformation.SECONDARY.getJsonApiExpression().equals(
                    beforeServer.getPriority())) {
                syslogServers.add(convertToJsonAuditLogServer(beforeServer,
                        inputAuditLogSetting.getSecondarySyslogServer()));
            } else {
                Assert.unsupported();
            }
        }
        // Replaces the whole server list with the converted entries.
        jsonAuditLogSetting.setServers(syslogServers);

        return jsonAuditLogSetting;
    }

    /**
     * Priority is always copied from the current entry. The request's enabled flag decides whether
     * the other fields come from the request or stay as stored.
     */
    private JsonAuditLogServer convertToJsonAuditLogServer(
            JsonAuditLogServer beforeJsonAuditLogServer, AuditLogServer inputAuditLogServer) {

        JsonAuditLogServer jsonAuditLogServer = new JsonAuditLogServer();
        jsonAuditLogServer.setPriority(beforeJsonAuditLogServer.getPriority());
        // For an enabled server, the port and address come from the request, and the address type
        // is derived from the address string by AuditLogIpAddressType.fromHostName.
        if (inputAuditLogServer.getIsEnabled()) {
            jsonAuditLogServer.setEnable("1");

            jsonAuditLogServer.setPort(inputAuditLogServer.getPort().toString());

            String ipAddress = inputAuditLogServer.getIpAddress();
            jsonAuditLogServer.setName(ipAddress);
            jsonAuditLogServer.setType(AuditLogIpAddressType.fromHostName(ipAddress)
                    .getJsonApiExpression());

            // The client certificate file, its password and the root certificate file are each
            // checked on their own. A non-null request value replaces the stored one, and a null
            // keeps it. For example, a new client certificate file sent with a null password keeps
            // the old password.
            if (inputAuditLogServer.getClientCertFileName() != null) {
                jsonAuditLogServer.setClientCertFile(inputAuditLogServer.getClientCertFileName());
            } else {
                jsonAuditLogServer.setClientCertFile(beforeJsonAuditLogServer.getClientCertFile());
            }

            if (inputAuditLogServer.getClientCertFilePassword() != null) {
                jsonAuditLogServer.setPassword(inputAuditLogServer.getClientCertFilePassword());
            } else {
                jsonAuditLogServer.setPassword(beforeJsonAuditLogServer.getPassword());
            }

            if (inputAuditLogServer.getRootCertFileName() != null) {
                jsonAuditLogServer.setRootCertFile(inputAuditLogServer.getRootCertFileName());
            } else {
                jsonAuditLogServer.setRootCertFile(beforeJsonAuditLogServer.getRootCertFile());
            }

        } else {
            // For a disabled server, only the enable flag changes; the request's port, address and
            // certificate fields are ignored.
            jsonAuditLogServer.setEnable("0");
            // Fields not corresponding to AuditLogServer are set to pre-update values
            jsonAuditLogServer.setPort(beforeJsonAuditLogServer.getPort());
            jsonAuditLogServer.setName(beforeJsonAuditLogServer.getName());
            jsonAuditLogServer.setType(beforeJsonAuditLogServer.getType());
            jsonAuditLogServer.setClientCertFile(beforeJsonAuditLogServer.getClientCertFile());
            jsonAuditLogServer.setPassword(beforeJsonAuditLogServer.getPassword());
            jsonAuditLogServer.setRootCertFile(beforeJsonAuditLogServer.getRootCertFile());
        }

        return jsonAuditLogServer;
    }
}
