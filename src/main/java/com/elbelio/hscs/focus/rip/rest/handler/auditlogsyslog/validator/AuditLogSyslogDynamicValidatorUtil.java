package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogTransferProtocol;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogServer;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;

import java.util.regex.Pattern;

/**
 * The validator utility class for validation for Audit log Syslog destination information.
 */
public final class AuditLogSyslogDynamicValidatorUtil {
  /**
   * Static utility; never instantiated.
   */
  private AuditLogSyslogDynamicValidatorUtil() {}

  /**
   * validation of PUT method.
   * 
   * @param query The query.
   * @throws RestException invalid parameter or combination.
   */
  public static void validatePUT(RestQuery query) throws RestException {
    // Only RAID series storage is checked here; for other series the body passes through
    // unchanged.
    if (ArchitectureAnalyzer.getInstance().isRaidSeries(query.getStorage())) {
      // The body root model must be an AuditLogSetting, otherwise this cast throws
      // ClassCastException.
      AuditLogSetting setting = (AuditLogSetting) query.getBodyRootModel();
      try {
        // The retry combination is checked before either server, so a bad retry setting is
        // reported even when the servers are also wrong.
        if (isInvalidRetrySetting(setting)) {
          throw new ValidationException(RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION());
        }
        // Both primary and secondary servers must be present in the body; a null server causes a
        // NullPointerException.
        validateSyslogServerInfo(setting.getPrimarySyslogServer(), setting.getTransferProtocol());
        validateSyslogServerInfo(setting.getSecondarySyslogServer(), setting.getTransferProtocol());
      } catch (ValidationException e) {
        // The detail is wrapped into a request-body error while keeping the status code of the
        // validation error.
        LogMsg msg = RipMessage.get()
                               .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(),
                                    query.getContext()));
        throw new RestException(e.getStatusCode(), msg);
      }
    }
  }

  /**
   * Validate the combination of retry setting.
   * 
   * @param setting audit log setting.
   * @return true if invalid, false if valid.
   */
  static boolean isInvalidRetrySetting(AuditLogSetting setting) {
    // A null or any non-UDP protocol value falls to the else branch and uses the TLS retry rule.
    if (AuditLogTransferProtocol.UDP.getRestExpression().equals(setting.getTransferProtocol())) {
      // if transferProtocol is "udp" that value of retries or retryInterval must be null
      return (setting.getRetries() != null
          || setting.getRetryInterval() != null);
    } else {
      // if retries is false, the value of retryInterval must be null.
      return (setting.getRetries() != null && (!setting.getRetries()))
          && (setting.getRetryInterval() != null);
    }
  }

  /**
   * Returns true if is invalid disabled of syslog server setting. all parameters must be null except
   * for isEnabled.
   * 
   * @param syslogServerInfo syslog server information
   * @return true if is invalid.
   */
  static boolean isInvalidDisabledServerSetting(AuditLogServer syslogServerInfo) {
    // Only isEnabled may be set on a disabled server; any other field, even an empty string, makes
    // the setting invalid.
    return (syslogServerInfo.getIpAddress() != null || syslogServerInfo.getPort() != null
        || syslogServerInfo.getClientCertFileName() != null
        || syslogServerInfo.getClientCertFilePassword() != null
        || syslogServerInfo.getRootCertFileName() != null);
  }

  /**
   * Returns true if is invalid setting of syslog server setting for UDP. all parameters must be
   * null for certificate files.
   * 
   * @param syslogServerInfo syslog server information
   * @return true if is invalid.
   */
  static boolean isInvalidUdpCertSetting(AuditLogServer syslogServerInfo) {
    // Non-null values count, so an empty string for a certificate field still rejects a UDP
    // setting.
    return syslogServerInfo.getClientCertFileName() != null
        || syslogServerInfo.getClientCertFilePassword() != null
        || syslogServerInfo.getRootCertFileName() != null;
  }

  /**
   * Validate Syslog destination parameters.
   * 
   * @param syslogServerInfo destination parameters.
   * @param transferProtocol protocol of the transfer.
   * @throws ValidationException invalid parameter or combination.
   */
  private static void validateSyslogServerInfo(AuditLogServer syslogServerInfo,
      String transferProtocol) throws ValidationException {
    // getIsEnabled is unboxed; a missing isEnabled throws NullPointerException instead of a
    // validation error.
    if (syslogServerInfo.getIsEnabled()) {
      // Any protocol other than TLS, null included, is validated with the UDP rules.
      if (AuditLogTransferProtocol.TLS.getRestExpression().equals(transferProtocol)) {
        // tls
        validateSyslogServerInfoTls(syslogServerInfo);
      } else {
        // udp
        validateSyslogServerInfoUdp(syslogServerInfo);
      }

    } else {
      // check combination between isEnabled and other parameter
      if (isInvalidDisabledServerSetting(syslogServerInfo)) {
        throw new ValidationException(RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION());
      }
    }
  }

  /**
   * Validate IP Address and port.
   * 
   * @param syslogServerInfo Information of destination of Syslog.
   * @throws ValidationException invalid parameter or combination.
   */
  private static void validateSyslogServerInfoSocket(AuditLogServer syslogServerInfo)
      throws ValidationException {
    // check ipAddress
    if (syslogServerInfo.getIpAddress() == null || syslogServerInfo.getIpAddress().isEmpty()) {
      // A null or empty address is rejected with the same message; whitespace alone passes.
      throw new ValidationException(
          RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("ipAddress"));
    }

    // check port
    if (syslogServerInfo.getPort() == null) {
      throw new ValidationException(
          RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("port"));
    }
  }

  /**
   * Validate UDP destination information parameters.
   * 
   * @param syslogServerInfo destination information parameters.
   * @throws ValidationException invalid parameter or combination.
   */
  private static void validateSyslogServerInfoUdp(AuditLogServer syslogServerInfo)
      throws ValidationException {
    // check ipAddress and port
    validateSyslogServerInfoSocket(syslogServerInfo);

    // check certificate file settings
    if (isInvalidUdpCertSetting(syslogServerInfo)) {
      throw new ValidationException(RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION());
    }
  }

  /**
   * Validate TLS destination information parameters.
   * 
   * @param syslogServerInfo destination information parameters.
   * @throws ValidationException invalid parameter or combination.
   */
  private static void validateSyslogServerInfoTls(AuditLogServer syslogServerInfo)
      throws ValidationException {
    // check ipAddress and port
    validateSyslogServerInfoSocket(syslogServerInfo);

    // check certificate file settings
    if (syslogServerInfo.getClientCertFileName() == null
        || syslogServerInfo.getClientCertFileName().isEmpty()) {
      // ignore root cert missing.
    } else {

      // check clientCertFilePassword
      validateClientCertFilePassword(syslogServerInfo.getClientCertFilePassword());
    }
  }

  /**
   * Validate parameter clientCertFilePassword.
   * 
   * @param password parameter clientCertFilePassword.
   * @throws ValidationException invalid parameter or combination.
   */
  private static void validateClientCertFilePassword(String password)
      throws ValidationException {
    // Checks run in order: missing, then length over 128, then characters. The pattern allows
    // printable ASCII from 0x21 to 0x7E except the double quote, 0x22; spaces are not allowed.
    if (password == null || password.isEmpty()) {
      // Required parameter missing error.
      throw new ValidationException(
          RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED(
              "clientCertFilePassword"));

    } else if (password.length() > 128) {
      // Invalid parameter error.
      throw new ValidationException(
          RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MAXNUM(
              "clientCertFilePassword", 128));

    } else if (!Pattern.matches("^[\\u0021-\\u0021\\u0023-\\u007E]+$",
        password)) {
      // Invalid parameter error.
      throw new ValidationException(
          RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE(
              "clientCertFilePassword"));
    }
  }
}
