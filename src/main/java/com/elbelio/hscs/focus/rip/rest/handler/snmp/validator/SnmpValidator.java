/*
 * Checks the body of an SNMP settings PUT before it is applied. validate picks the longest
 * password and key length the storage allows, then walks the trap-sending section and the
 * request-authentication section of the body. In each section the SNMPv1/v2c and SNMPv3 lists are
 * checked against their size limits, duplicate communities or user names are rejected, and every
 * SNMPv3 authentication goes to the shared secret-length check. Requests with any other HTTP
 * method pass with no checks. The static helpers tell callers whether a storage series supports
 * SNMP settings and test traps, and reject unsupported series.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.SnmpConstants;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpAuthentication;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpRequestAuthSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpSendingTrapSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv1v2cRequestAuthSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv1v2cSendingTrapSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv3RequestAuthSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv3SendingTrapSetting;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Validator of REST API of SNMP settings.
 */
public class SnmpValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo info) throws RipException {
        RestQuery requestQuery = info.getRestQuery();
        // Only PUT carries a settings body to check; the comparison ignores case, so "put" also
        // matches.
        if ("PUT".equalsIgnoreCase(requestQuery.getContext().getHttpMethod())) {
            // The cast expects the root model of a PUT body to be a SnmpSetting; any other type
            // fails here with a ClassCastException.
            SnmpSetting snmpSetting = (SnmpSetting) requestQuery.getBodyRootModel();
            // RAID-series storages are set through RMI, which accepts longer secrets than JSON.
            int maxSecretLength = ArchitectureAnalyzer.getInstance().isRaidSeries(requestQuery.getStorage())
                    ? SnmpConstants.MAX_PASSWORD_AND_KEY_RMI
                    : SnmpConstants.MAX_PASSWORD_AND_KEY_JSON;
            QueryContext context = requestQuery.getContext();

            // The trap section is checked before the request-authentication section, so once a
            // check throws, nothing after it is looked at.
            validateSendingTrapSetting(snmpSetting.getSendingTrapSetting(), maxSecretLength, context);
            validateRequestAuthSetting(snmpSetting.getRequestAuthenticationSetting(), maxSecretLength, context);
        }
    }

    /**
     * Check whether the storage series supports the SNMP settings.
     *
     * @param series storage series
     * @return true:supported/false:not supported
     */
    public static boolean isSupportedStorage(StorageSeries series) {
        // Membership test against the five listed series; any series outside this list counts as
        // unsupported.
        return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(series, StorageSeries.R800,
                StorageSeries.HM800, StorageSeries.HM850, StorageSeries.R900, StorageSeries.HM900);
    }

    /**
     * Validate the storage series supports the SNMP settings.
     *
     * @param series storage series
     * @param query RestQuery
     * @throws RestException if the storage series is not supported
     */
    public static void validateSupportedStorage(StorageSeries series, RestQuery query) throws RestException {
        // Returns normally for a supported series and otherwise throws through the utility.
        if (!isSupportedStorage(series)) {
            RestExceptionUtil.throwUnsupporetedStorageException(query);
        }
    }

    /**
     * Check whether the storage series cannot send a test trap.
     *
     * @param series storage series
     * @return true:the test trap is not supported/false:supported
     */
    public static boolean isSendTestUnsupportedStorage(StorageSeries series) {
        // Exactly the complement of isSupportedStorage, so every series that accepts SNMP settings
        // can also send a test trap.
        return !isSupportedStorage(series);
    }

    private static void validateSendingTrapSetting(SnmpSendingTrapSetting sendingTrapSetting, int maxSecretLength,
            QueryContext context) throws RestException {
        // A body that leaves out the trap section gets no trap checks.
        if (sendingTrapSetting == null) {
            return;
        }

        List<Snmpv1v2cSendingTrapSetting> snmpv1v2cSettings = sendingTrapSetting.getSnmpv1v2cSettings();
        if (snmpv1v2cSettings != null) {
            ValidatorUtil.validateMaxListSize(SnmpConstants.ATTRIBUTE_SNMPV1V2C_SETTING, snmpv1v2cSettings,
                    SnmpConstants.MAX_SNMPV1V2C_SETTING, context);
            // Communities are collected from every entry, null ones included, so the duplicate
            // check runs once over the whole list.
            List<String> communities = new ArrayList<>();
            for (Snmpv1v2cSendingTrapSetting setting : snmpv1v2cSettings) {
                communities.add(setting.getCommunity());
                // A null destination list skips its size check; each non-null list is limited to
                // MAX_SNMPV1V2C_IPADDRESS_NUMBER addresses.
                if (setting.getSendTrapTo() != null) {
                    ValidatorUtil.validateMaxListSize(SnmpConstants.ATTRIBUTE_SEND_TRAP_TO, setting.getSendTrapTo(),
                            SnmpConstants.MAX_SNMPV1V2C_IPADDRESS_NUMBER, context);
                }
            }
            // One trap destination setting per community.
            ValidatorUtil.validateSameName(SnmpConstants.ATTRIBUTE_COMMUNITY, communities, context);
        }

        List<Snmpv3SendingTrapSetting> snmpv3Settings = sendingTrapSetting.getSnmpv3Settings();
        if (snmpv3Settings != null) {
            ValidatorUtil.validateMaxListSize(SnmpConstants.ATTRIBUTE_SNMPV3_SETTING, snmpv3Settings,
                    SnmpConstants.MAX_SNMPV3_SETTING, context);
            // Each SNMPv3 trap entry has only its password and key lengths checked.
            for (Snmpv3SendingTrapSetting setting : snmpv3Settings) {
                validateAuthentication(setting.getAuthentication(), maxSecretLength, context);
            }
        }
    }

    private static void validateRequestAuthSetting(SnmpRequestAuthSetting requestAuthSetting, int maxSecretLength,
            QueryContext context) throws RestException {
        // A body that leaves out the request-authentication section gets no checks for it.
        if (requestAuthSetting == null) {
            return;
        }

        List<Snmpv1v2cRequestAuthSetting> snmpv1v2cSettings = requestAuthSetting.getSnmpv1v2cSettings();
        if (snmpv1v2cSettings != null) {
            ValidatorUtil.validateMaxListSize(SnmpConstants.ATTRIBUTE_SNMPV1V2C_SETTING, snmpv1v2cSettings,
                    SnmpConstants.MAX_SNMPV1V2C_SETTING, context);
            List<String> communities = new ArrayList<>();
            for (Snmpv1v2cRequestAuthSetting setting : snmpv1v2cSettings) {
                communities.add(setting.getCommunity());
                // The permitted-address list shares the MAX_SNMPV1V2C_IPADDRESS_NUMBER limit with
                // the trap destination lists.
                if (setting.getRequestsPermitted() != null) {
                    ValidatorUtil.validateMaxListSize(SnmpConstants.ATTRIBUTE_REQUESTS_PERMITTED,
                            setting.getRequestsPermitted(), SnmpConstants.MAX_SNMPV1V2C_IPADDRESS_NUMBER, context);
                }
            }
            // One request authentication setting per community.
            ValidatorUtil.validateSameName(SnmpConstants.ATTRIBUTE_COMMUNITY, communities, context);
        }

        List<Snmpv3RequestAuthSetting> snmpv3Settings = requestAuthSetting.getSnmpv3Settings();
        if (snmpv3Settings != null) {
            ValidatorUtil.validateMaxListSize(SnmpConstants.ATTRIBUTE_SNMPV3_SETTING, snmpv3Settings,
                    SnmpConstants.MAX_SNMPV3_SETTING, context);
            List<String> userNames = new ArrayList<>();
            // Secrets are checked inside the loop, so a bad password or key in any entry is
            // reported before a duplicate user name, which is only checked after the loop.
            for (Snmpv3RequestAuthSetting setting : snmpv3Settings) {
                userNames.add(setting.getUserName());
                validateAuthentication(setting.getAuthentication(), maxSecretLength, context);
            }
            // One request authentication setting per user.
            ValidatorUtil.validateSameName(SnmpConstants.ATTRIBUTE_USER_NAME, userNames, context);
        }
    }

    private static void validateAuthentication(SnmpAuthentication authentication, int maxSecretLength,
            QueryContext context) throws RestException {
        // An entry without authentication has no secrets to check.
        if (authentication == null) {
            return;
        }
        validateSecret(SnmpConstants.ATTRIBUTE_PASSWORD, authentication.getPassword(), maxSecretLength, context);
        // The key is checked only when an encryption block is present; the password is always
        // checked, with the same bounds as the key.
        if (authentication.getEncryption() != null) {
            validateSecret(SnmpConstants.ATTRIBUTE_KEY, authentication.getEncryption().getKey(), maxSecretLength,
                    context);
        }
    }

    /**
     * A null secret is not checked, and an empty one keeps the stored value, which the modify job
     * resolves; any other secret must be from 8 characters up to the maximum of the storage.
     */
    private static void validateSecret(String attribute, String secret, int maxSecretLength, QueryContext context)
            throws RestException {
        if (secret == null || SnmpConstants.EMPTY_PASSWORD_AND_KEY.equals(secret)) {
            return;
        }
        LogMsg detailMsg = null;
        // The checks form an if/else-if, so a secret gets at most one message: with a minimum of
        // 8, a 5-character secret gets the minimum message and the maximum is never compared.
        if (secret.length() < SnmpConstants.MIN_PASSWORD_AND_KEY) {
            detailMsg = RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MINNUM(attribute,
                    SnmpConstants.MIN_PASSWORD_AND_KEY);
        } else if (secret.length() > maxSecretLength) {
            detailMsg = RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MAXNUM(attribute, maxSecretLength);
        }
        if (detailMsg != null) {
            // The detail is rendered for the request's context and wrapped in a general
            // invalid-body message, so the client gets HTTP 400 naming the attribute and the bound
            // it broke.
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(detailMsg, context));
            throw new RestException(400, msg);
        }
    }
}
