/*
 * Maps lower-level failures, namely RAID Manager CLI errors, JSON calls to the storage and
 * RipException, to RestException with HTTP status codes and messages. Status codes come from
 * StatusCodeAnalyser, keyed by an error code chosen by MsgIdSelector or by a message ID. The two
 * JSON converters differ only in that changeJsonErrorToRestException also turns retryable
 * exceptions into a RestRetryException with a storage-busy message. Some methods return the built
 * exception for the caller to throw, others throw it themselves.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonLockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnlockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;

/**
 * {@link RestException} に関わるユーティリティ処理を提供します。
 *
 */
public class RestExceptionUtil {
    /**
     * Used only by the JSON converters, to log unlock and authentication failures before replacing
     * their messages.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestExceptionUtil.class);

    /**
     * Every path throws, so the declared return value is never produced.
     */
    public static RipException throwExceptionSupportsCommonRetryableSSB(RaidManagerException e) throws RipException {
        SsbCode ssbCode = e.getSsbCode();
        // Without a complete SSB pair, the message and HTTP status are taken from the error code
        // MsgIdSelector picks.
        if (ssbCode == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
            MsgIdSelector msgIdSelector = new MsgIdSelector(e);
            LogMsg msg = msgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCode(msgIdSelector.getErrorCode());
            throw new RestException(statusCode, msg, e);
        }

        // Only these three exact SSB1/SSB2 pairs become retryable; the comparison is
        // case-sensitive string equality.
        if ("2E10".equals(ssbCode.getSsb1()) && "8000".equals(ssbCode.getSsb2())) {
            throw new RestRetryException(e.getMsg(), e, true);
        } else if ("2E11".equals(ssbCode.getSsb1()) && "2205".equals(ssbCode.getSsb2())) {
            throw new RestRetryException(e.getMsg(), e, true);
        } else if ("2E11".equals(ssbCode.getSsb1()) && "2207".equals(ssbCode.getSsb2())) {
            throw new RestRetryException(e.getMsg(), e, true);
        } else {
            // Any other SSB pair rethrows the original RaidManagerException unchanged.
            throw e;
        }
    }

    /**
     * 
     * @deprecated 使用禁止。
     *
     * @param e RaidManagerException
     * @throws RipException 常にThrowされる。
     */
    @Deprecated
    public static void throwException(RaidManagerException e) throws RipException {
        // Same missing-SSB handling as above, but with no retry mapping: every exception with a
        // full SSB pair is rethrown as is.
        SsbCode ssbCode = e.getSsbCode();
        if (ssbCode == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
            MsgIdSelector msgIdSelector = new MsgIdSelector(e);
            LogMsg msg = msgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCode(msgIdSelector.getErrorCode());
            throw new RestException(statusCode, msg, e);
        }

        throw e;
    }

    /**
     * {@link JsonInvocationException} から {@link RestException} へ変換する。
     * 戻り値のStatusCodeは例外に伴うAPI Retryをサポートしない
     *
     * @param jsonException 変換元となる例外
     * @param isSettingSucceeded 設定処理が成功しているかどうか
     * @param vendorType ベンダータイプ
     * @return 変換された {@link RestException}
     */
    public static RestException changeJsonErrorToRestExceptionNonSupportRetryError(JsonInvocationException jsonException, boolean isSettingSucceeded,
            VendorType vendorType) {
        final String METHOD_NAME = "changeJsonErrorToRestExceptionNonSupportRetryError";
        // Lock failures keep the source message and get no explicit status code.
        if (jsonException instanceof JsonLockFailedException) {
            return new RestException(jsonException.getMsg(), jsonException);
        } else if (jsonException instanceof JsonUnlockFailedException) {
            JsonUnlockFailedException jsonUnlockFailedException = (JsonUnlockFailedException) jsonException;
            logger.put(METHOD_NAME, jsonUnlockFailedException.getMsg());
            // The product name in the message is resolved per vendor type.
            String productName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.StorageNavigator, vendorType);
            // isSettingSucceededのtrueとfalseでエラーメッセージを区別
            if (isSettingSucceeded) {
                LogMsg msg = RipMessage.get().REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED(productName);
                return new RestException(msg, jsonUnlockFailedException);
            }

            LogMsg msg = RipMessage.get().REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED(productName);
            return new RestException(msg, jsonUnlockFailedException);
        } else if (jsonException instanceof JsonAuthenticationException) {
            JsonAuthenticationException jsonAuthenticationException = (JsonAuthenticationException) jsonException;
            logger.put(METHOD_NAME, jsonAuthenticationException.getMsg());
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            // Authentication failures always answer 401 with the login-failed message; the source
            // message only goes to the log.
            return new RestException(401, msg, jsonAuthenticationException);
        }
        // Every other exception, retryable ones included in this variant, keeps its own message
        // with no explicit status code.
        JsonInvocationException jsonInvocationException = jsonException;
        return new RestException(jsonInvocationException.getMsg(), jsonInvocationException);
    }

    /**
     * {@link JsonInvocationException} から {@link RestException} へ変換する。
     *
     * @param jsonException 変換元となる例外
     * @param isSettingSucceeded 設定処理が成功しているかどうか
     * @param vendorType ベンダータイプ
     * @return 変換された {@link RestException}
     */
    public static RestException changeJsonErrorToRestException(JsonInvocationException jsonException, boolean isSettingSucceeded,
            VendorType vendorType) {
        final String METHOD_NAME = "changeJsonErrorToRestException";
        // The first three branches match changeJsonErrorToRestExceptionNonSupportRetryError; only
        // the retryable branch differs.
        if (jsonException instanceof JsonLockFailedException) {
            return new RestException(jsonException.getMsg(), jsonException);
        } else if (jsonException instanceof JsonUnlockFailedException) {
            JsonUnlockFailedException jsonUnlockFailedException = (JsonUnlockFailedException) jsonException;
            logger.put(METHOD_NAME, jsonUnlockFailedException.getMsg());
            String productName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.StorageNavigator, vendorType);
            // isSettingSucceededのtrueとfalseでエラーメッセージを区別
            if (isSettingSucceeded) {
                LogMsg msg = RipMessage.get().REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED(productName);
                return new RestException(msg, jsonUnlockFailedException);
            }
            LogMsg msg = RipMessage.get().REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED(productName);
            return new RestException(msg, jsonUnlockFailedException);
        } else if (jsonException instanceof JsonAuthenticationException) {
            JsonAuthenticationException jsonAuthenticationException = (JsonAuthenticationException) jsonException;
            logger.put(METHOD_NAME, jsonAuthenticationException.getMsg());
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            return new RestException(401, msg, jsonAuthenticationException);
        } else if (jsonException instanceof JsonInvocationRetryableException) {
            // Retryable failures are reported with the storage-busy message instead of their own,
            // as a RestRetryException.
            LogMsg msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
            return new RestRetryException(msg, jsonException);
        }

        JsonInvocationException jsonInvocationException = jsonException;
        return new RestException(jsonInvocationException.getMsg(), jsonInvocationException);
    }

    /**
     * {@link RaidManagerException} を元に、{@link RestException} へ変換する。<br>
     *
     * @param e 変換元となる例外
     * @return 変換された {@link RestException}
     */
    public static RestException translateToRestException(RaidManagerException e) {
        MsgIdSelector selector = new MsgIdSelector(e);
        // The status follows the error code MsgIdSelector picks; the message comes from the same
        // selector.
        int code = StatusCodeAnalyser.getHttpStatusCode(selector.getErrorCode());
        return new RestException(code, selector.getMsg(), e);
    }

    /**
     * {@link RipException} を元に、{@link RestException} へ変換する。<br>
     * ステータスコードは例外のメッセージIDから決定する
     *
     * @param e 変換元となる例外
     * @return 変換された {@link RestException}
     */
    public static RestException translateToRestExceptionForRmi(RipException e) {
        // The status is looked up by the message ID of the exception's LogMsg, using the
        // RMI-specific table; the message is reused unchanged.
        int code = StatusCodeAnalyser.getHttpStatusCodeForRmi(e.getMsg().getLogMsgDef().getMessageID());
        return new RestException(code, e.getMsg(), e);
    }

    public static RestException generateUnsupporetedStorageException(RestQuery query) {
        // The message names the request path, the original HTTP method and the target device ID;
        // status is 404.
        String url = query.getContext().getUriInfo().getPath().toString();
        String httpMethod = query.getContext().getOriginalHttpMethod();
        String deviceId = query.getStorage().getDevId();

        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(url, httpMethod, deviceId);
        return new RestException(404, msg);
    }

    public static void throwUnsupporetedStorageException(RestQuery query) throws RestException {
        // Thin wrapper so callers can throw without building the exception themselves.
        throw generateUnsupporetedStorageException(query);
    }

    public static void throwInconsistentInformationException() throws RestException {
        
        LogMsg msg = RipMessage.get().REST_INCONSISTENT_CACHE();
        // Always throws 503 with the inconsistent-cache message; it takes no arguments, so the
        // message carries no request details.
        throw new RestException(503, msg);
    }

}
