package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.AuditLogTransferProtocol;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogServer;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * The class for handle audit log syslog destination parameter from REST API requests.
 */
public class AuditLogSyslogValidator implements IRestValidator {

  /**
   * The HTTP method PUT.
   */
  private static final String HTTP_METHOD_PUT = "PUT";


  /**
   * {@inheritDoc}
   */
  @Override
  public void validate(ValidationInfo info) throws RipException {

    RestQuery requestQuery = info.getRestQuery();

    // Only PUT bodies are validated; other methods return at once.
    if (HTTP_METHOD_PUT.equalsIgnoreCase(requestQuery.getContext().getHttpMethod())) {
      StorageEntity storage = requestQuery.getStorage();
      // skip validation for RAID series released on or after R900
      ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
      // RAID series released on or after R900 are skipped here; they are checked by
      // AuditLogSyslogDynamicValidatorUtil.validatePUT instead.
      if (analyzer.isRaidSeries(storage) && analyzer.compareReleaseDate(
          storage.getModel().getSeries(), StorageSeries.R900) >= 0) {
        return;
      }
      // Casting assumes the body root model is an AuditLogSetting.
      AuditLogSetting audtLogSetting = (AuditLogSetting) requestQuery.getBodyRootModel();

      try {
        // check combination of retry settings
        if (AuditLogSyslogDynamicValidatorUtil.isInvalidRetrySetting(audtLogSetting)) {
          LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
          // Every check uses status 400, which the catch below keeps when it rewraps the message.
          throw new RestException(400, msg);
        }

        // Primary is checked before secondary, so only the first failing server is reported.
        checkSyslogServerInfo(audtLogSetting.getPrimarySyslogServer(),
            audtLogSetting.getTransferProtocol());

        checkSyslogServerInfo(audtLogSetting.getSecondarySyslogServer(),
            audtLogSetting.getTransferProtocol());

      } catch (RestException exp) {
        // Each failure is reported as a request-body error carrying the detailed message.
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
            ErrorUtil.getMessage(exp.getMsg(), info.getRestQuery().getContext())); 
        throw new RestException(exp.getStatusCode(), msg);
      }
    }
  }

  /**
   * Return error message if invalid parameter found.
   * 
   * @param syslogServerInfo primarySyslogServer or secondarySyslogServer parameter.
   * @param transferProtocol protocol of the transfer.
   * @throws RestException Rest Exception.
   */
  private static void checkSyslogServerInfo(AuditLogServer syslogServerInfo,
      String transferProtocol) throws RestException {

    // check isEnabled value
    if (syslogServerInfo.getIsEnabled()) {

      // check ipAddress
      if (StringUtils.isEmpty(syslogServerInfo.getIpAddress())) {
        // StringUtils.isEmpty treats null and empty string alike.
        LogMsg msg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("ipAddress");
        throw new RestException(400, msg);
      }

      // check port
      if (syslogServerInfo.getPort() == null) {
        LogMsg msg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("port");
        throw new RestException(400, msg);
      }

      // With TLS, unlike the dynamic validator, client and root certificate names are both
      // required, and the password is always checked.
      if (AuditLogTransferProtocol.TLS.getRestExpression().equals(transferProtocol)) {
        // check certificate file settings
        if (syslogServerInfo.getClientCertFileName() == null) {
          // Only null is rejected here; an empty file name is accepted.
          LogMsg msg = RipMessage.get()
              .REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("clientCertFileName");
          throw new RestException(400, msg);
        }
        // check password
        if (StringUtils.isEmpty(syslogServerInfo.getClientCertFilePassword())) {
          // If password set with empty string or null.
          LogMsg msg = RipMessage.get()
              .REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("clientCertFilePassword");
          throw new RestException(400, msg);

        } else if (syslogServerInfo.getClientCertFilePassword().length() > 128) {
          // If set password longer than 128 characters.
          LogMsg msg = RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MAXNUM(
              "clientCertFilePassword", 128);
          // Same rules as the dynamic validator: at most 128 characters, printable ASCII without
          // space or double quote.
          throw new RestException(400, msg);

        } else if (!Pattern.matches("^[\\u0021-\\u0021\\u0023-\\u007E]+$",
            syslogServerInfo.getClientCertFilePassword())) {
          // if set password with invalid character.
          LogMsg msg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE(
              "clientCertFilePassword");
          throw new RestException(400, msg);
        }
        // check root file name
        if (syslogServerInfo.getRootCertFileName() == null) {
          LogMsg msg = RipMessage.get()
              .REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("rootCertFileName");
          throw new RestException(400, msg);
        }
      } else {
        // if TransferProtocol is UDP.check certificate file settings
        if (AuditLogSyslogDynamicValidatorUtil.isInvalidUdpCertSetting(syslogServerInfo)) {
          LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
          throw new RestException(400, msg);
        }
      }
    } else {
      // check combination between isEnabled and other parameter.
      if (AuditLogSyslogDynamicValidatorUtil.isInvalidDisabledServerSetting(syslogServerInfo)) {
        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
        throw new RestException(400, msg);
      }
    }
  }

  /**
   * Function to check storage is unsupported storage or not.
   * 
   * @param series Storage series.
   * @return <code>true</code> if the storage series was released before HM800,
   *         <code>false</code> the other cases
   */
  public static boolean isUnsupportedStorage(StorageSeries series) {
    // True only for series released strictly before HM800; HM800 itself is supported.
    return ArchitectureAnalyzer.getInstance().compareReleaseDate(series, StorageSeries.HM800) < 0;
  }
}
