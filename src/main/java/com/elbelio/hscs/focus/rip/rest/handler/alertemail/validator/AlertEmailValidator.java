package com.elbelio.hscs.focus.rip.rest.handler.alertemail.validator;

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
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingMailServer;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingSmtpAuth;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSettingToAddress;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Validator of REST API of alert email settings.
 */
public class AlertEmailValidator implements IRestValidator {

    /**
     * Only PUT requests are checked here; other methods pass through without validation.
     */
    @Override
    public void validate(ValidationInfo info) throws RipException {
        RestQuery requestQuery = info.getRestQuery();
        if ("PUT".equalsIgnoreCase(requestQuery.getContext().getHttpMethod())) {
            AlertEmailSetting alertEmailSetting = (AlertEmailSetting) requestQuery.getBodyRootModel();
            List<AlertEmailSettingToAddress> alertEmailSettingToAddressList = alertEmailSetting.getToAddresses();
            validateAlertEmailSettingToAddress(alertEmailSettingToAddressList, requestQuery);

            validateDescription(alertEmailSetting.getDescription(), requestQuery);

            AlertEmailSettingMailServer mailServer = alertEmailSetting.getMailServer();
            if (mailServer != null) {
                AlertEmailSettingSmtpAuth smtpAuth = mailServer.getSmtpAuth();
                if (smtpAuth != null) {
                    // The password format is checked before the SMTP-auth rule, so a malformed
                    // password is reported first.
                    validatePassword(smtpAuth.getPassword(), requestQuery);
                    validateSmtpAuth(smtpAuth.getIsSmtpAuthEnabled(),
                            smtpAuth.getAccount(),
                            smtpAuth.getPassword(),
                            requestQuery,
                            false);
                }
            }

            // A missing mailServer block is passed on as a null server name, which the
            // notification rule then skips unless in a job action.
            String serverName = mailServer == null ? null : mailServer.getServerName();
            validateEmailNotificationSetting(alertEmailSetting.getIsEmailNotificationEnabled(),
                    alertEmailSetting.getToAddresses(),
                    alertEmailSetting.getFromAddress(),
                    serverName,
                    requestQuery,
                    false);
        }

    }

    /**
     * Check whether the storage series is supported by this operation.
     * @param series storage series
     * @return true:supported/false:not supported (unsupported)
     * @throws RestException exception occurred in checking the storage series
     */
    public static boolean isSupportedStorage(StorageSeries series) throws RestException {
        // Supported only for the HM800, HM850 and HM900 series.
        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
        return analyzer.containsSpecifiedStorageSeries(series, StorageSeries.HM800, StorageSeries.HM850,
                StorageSeries.HM900);
    }

    /**
     * Validate the storage series is supported by this operation.
     * @param series storage series
     * @param query RestQuery
     * @throws RestException if the storage series is not supported
     */
    public static void validateSupportedStorage(StorageSeries series, RestQuery query) throws RestException {
        if (!isSupportedStorage(series)) {
            RestExceptionUtil.throwUnsupporetedStorageException(query);
        }
    }

    /**
     * Limits the recipient list to at most 32 entries; a null list is not checked.
     */
    private void validateAlertEmailSettingToAddress(List<AlertEmailSettingToAddress> AlertEmailSettingToAddressList,
            RestQuery requestQuery) throws RestException {
        QueryContext context = requestQuery.getContext();
        if (AlertEmailSettingToAddressList != null) {
            ValidatorUtil.validateMaxListSize("toAddresses", AlertEmailSettingToAddressList,
                    32, context);
        }
    }

    /**
     * Validate that account and password are correctly set when SMTP authentication is enabled.
     * @param isSmtpAuthEnabled a flag whether SMTP authentication is enabled
     * @param account account for SMTP authentication
     * @param password password for SMTP authentication
     * @param requestQuery request query to be validated
     * @param isJobAction a flag whether the validation is executed by job action
     * @throws RestException exception that has inputed incorrect parameters
     */
    public static void validateSmtpAuth(Boolean isSmtpAuthEnabled, String account, String password,
            RestQuery requestQuery, boolean isJobAction) throws RestException {
        // When SMTP auth is true, account and password must not be empty. In a PUT request a field
        // left out (null) is skipped and only an empty value is rejected; for a job action a
        // missing field is also rejected.
        if (isSmtpAuthEnabled != null && isSmtpAuthEnabled) {

            // parameter that makes account and password required
            final String relatedParamKey = "isSmtpAuthEnabled";

            if (isJobAction || account != null) {
                // looking for account record
                validateNotEmptyForRelated(requestQuery, account, "account", relatedParamKey, isJobAction);
            }

            if (isJobAction || password != null) {
                // looking for password record
                validateNotEmptyForRelated(requestQuery, password, "password", relatedParamKey, isJobAction);
            }
        }
    }

    /**
     * Validate that mailServer, fromAddress and toAddresses are correctly set when e-mail notification is enabled.
     * @param isEmailNotificationEnabled a flag whether e-mail notification is enabled
     * @param toAddresses toAddresses array
     * @param fromAddress from email address
     * @param serverName SMTP server name
     * @param requestQuery request query to be validated
     * @param isJobAction a flag whether the validation is executed by job action
     * @throws RestException exception that has inputed incorrect parameters
     */
    public static void validateEmailNotificationSetting(Boolean isEmailNotificationEnabled, List<?> toAddresses,
            String fromAddress, String serverName, RestQuery requestQuery, boolean isJobAction) throws RestException {
        // Same rule as for SMTP auth: enabling notification requires a non-empty server name, from
        // address and recipient list, with omitted fields skipped only outside job actions.
        if (isEmailNotificationEnabled != null && isEmailNotificationEnabled) {

            // parameter that makes serverName, fromAddress and toAddresses required
            final String relatedParamKey = "isEmailNotificationEnabled";

            if (isJobAction || serverName != null) {
                // looking for serverName record
                validateNotEmptyForRelated(requestQuery, serverName, "serverName", relatedParamKey, isJobAction);
            }

            if (isJobAction || fromAddress != null) {
                // looking for fromAddress record
                validateNotEmptyForRelated(requestQuery, fromAddress, "fromAddress", relatedParamKey, isJobAction);
            }

            if (isJobAction || toAddresses != null) {
                // looking for toAddresses record
                validateNotEmptyForRelated(requestQuery, toAddresses, "toAddresses", relatedParamKey, isJobAction);
            }
        }
    }

    private static void validateNotEmptyForRelated(RestQuery restQuery, String param, String inputParamKey,
            String relatedParamKey, boolean isJobAction) throws RestException {
        if (StringUtils.isEmpty(param)) {
            throw generateRelatedParameterException(restQuery, inputParamKey, relatedParamKey, isJobAction);
        }
    }

    private static void validateNotEmptyForRelated(RestQuery restQuery, List<?> param, String inputParamKey,
            String relatedParamKey, boolean isJobAction) throws RestException {
        if (param == null || param.isEmpty()) {
            throw generateRelatedParameterException(restQuery, inputParamKey, relatedParamKey, isJobAction);
        }
    }

    /**
     * The isJobAction flag does not change the message; both paths produce the same 400 error.
     */
    private static RestException generateRelatedParameterException(RestQuery restQuery, String inputParamKey,
            String relatedParamKey, boolean isJobAction) {
        LogMsg msg = RipMessage.get().REST_ALERT_EMAIL_MODIFY_REQUIRED_PARAMETER_EMPTY(inputParamKey,
                relatedParamKey);
        return new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
    }

    /**
     * Empty or null passwords are not checked here. The value is logged as a fixed mask so that
     * the real password never appears in the message.
     */
    private static void validatePassword(String password, RestQuery requestQuery) throws RestException {

        if (StringUtils.isEmpty(password)) {
            return;
        }

        final String parameterName = "password";
        final String specifiedValue = "****";
        final int ALERT_EMAIL_SETTING_PASSWD_MAXLENGTH = 255;

        if (password.length() > ALERT_EMAIL_SETTING_PASSWD_MAXLENGTH) {
            LogMsg maxMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXNUM(parameterName, specifiedValue,
                    ALERT_EMAIL_SETTING_PASSWD_MAXLENGTH);
            throw generateBadRequestException(maxMsg, requestQuery);
        }

        if (!Pattern.matches("^[\\u0021\\u0024-\\u0025\\u0028-\\u0029\\u002D-\\u002E\\u0030-\\u0039\\u0040-\\u005A\\u005F-\\u007A\\u007E]*$",
                password)) {
            LogMsg charMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(parameterName, specifiedValue);
            throw generateBadRequestException(charMsg, requestQuery);
        }
    }

    private static void validateDescription(String description, RestQuery requestQuery) throws RestException {
        if (StringUtils.isEmpty(description)) {
            return;
        }

        // The length counts each line break as two characters: a lone CR or LF adds one, while
        // CRLF is already two. Example: "a\nb\r\nc" is 6 characters, adds 1 CR and 1 LF and
        // subtracts 2 for the CRLF pair, giving 6 + 1 + 1 - 2 = 6.
        int baseLength = description.length();

        int crCount = StringUtils.countMatches(description, "\r");
        int lfCount = StringUtils.countMatches(description, "\n");
        int crlfCount = StringUtils.countMatches(description, "\r\n");

        int length = baseLength + crCount + lfCount - (2 * crlfCount);

        final int ALERT_SETTING_DESCRIPTION_MAXLENGTH = 511;

        if (length > ALERT_SETTING_DESCRIPTION_MAXLENGTH) {
            LogMsg maxMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXNUM("description", description,
                    ALERT_SETTING_DESCRIPTION_MAXLENGTH);
            throw generateBadRequestException(maxMsg, requestQuery);
        }

    }

    /**
     * Despite its return type, this method always throws the 400 exception itself, so callers'
     * "throw" statements are never reached.
     */
    private static RestException generateBadRequestException(LogMsg detailLogMsg, RestQuery requestQuery)
            throws RestException {
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                ErrorUtil.getMessage(detailLogMsg, requestQuery.getContext()));
        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
    }
}
