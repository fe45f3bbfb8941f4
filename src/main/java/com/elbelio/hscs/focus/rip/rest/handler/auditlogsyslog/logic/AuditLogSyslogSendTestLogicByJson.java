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
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * Class that implement logic to send testing log by JSON.
 */
public class AuditLogSyslogSendTestLogicByJson implements AuditLogSyslogSendTestLogicInterface {

  private static ICommonLogger logger =
      CommonLoggerFactory.getLogger(AuditLogSyslogSendTestLogicByJson.class);

  /**
   * {@inheritDoc}
   */
  @Override
  public void executeTestSend(Authentication auth) throws RipException {
    final String METHOD_NAME = "executeTestSend";
    logger.beginMethod(METHOD_NAME);

    // Set whether the setting processing is successful.
    boolean isSettingSucceeded = false;

    // The flag is declared outside the resource block so the unlock-failure handler can tell
    // whether the test send itself got through before the client was closed.
    try (JsonClient client = new JsonClient(auth)) {

      // The inner try catches lock failures raised while the client is open; unlock failures come
      // from closing the client and so reach only the outer catches.
      try {
        // Send test message of Audit Log to Syslog server.
        client.execute(JsonInterface.AuditLogSendTestLog);

        // Set whether the setting processing is successful.
        isSettingSucceeded = true;

      } catch (JsonLockFailedException exp) {
        // A lock failure keeps the message carried by the exception, and the outer catches do not
        // see this RestException.
        throw new RestException(exp.getMsg(), exp);
      }
    } catch (JsonAuthenticationException exp) {
      // Log exception message.
      logger.put(METHOD_NAME, exp.getMsg());

      // Get login failure message.
      LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();

      // Unauthorized error.
      throw new RestException(401, msg, exp);

    } catch (JsonUnlockFailedException exp) {
      // Log exception message.
      logger.put(METHOD_NAME, exp.getMsg());

      // The product name is resolved from the storage vendor type so the message names the right
      // product; it needs auth to have a storage.
      String productName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.StorageNavigator,
          auth.getStorage().getVendorType());

      // If sending the test log succeeded but unlock failed.
      if (isSettingSucceeded) {

        // The test log was sent, so the message reports success together with the failed unlock
        // rather than a plain failure.
        LogMsg msg = RipMessage.get()
            .REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED(productName);

        throw new RestException(msg, exp);

      } else {

        // Neither the send nor the unlock completed.
        LogMsg msg = RipMessage.get().REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED(productName);

        throw new RestException(msg, exp);
      }
    } catch (JsonInvocationException exp) {
      // Pass the error code returned by JsonInvocationException.
      throw new RestException(exp.getMsg(), exp);

    } catch (ClassCastException exp) {
      // Get unexpected error message.
      LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();

      // Create rest Exception.
      throw new RestException(msg, exp);
    } finally {
      // endMethod runs on every path, including each rethrow above.
      logger.endMethod(METHOD_NAME);
    }
  }
}
