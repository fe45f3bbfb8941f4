/*
 * Interprets the echo-command result of the external authentication setting registration/update
 * XML API and turns its known failure statuses into specific exceptions. The inherited
 * analyzeXmlApiResponse checks the HTTP status first and then calls this override. The default
 * constructor leaves the filter null, so on success every response data item is returned
 * unfiltered. Statuses this class does not recognize keep the exception thrown by the base class.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.def;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseBody;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseEcho;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * 外部認証設定自動登録/更新API結果解析処理.
 */
public class XmlApiAnalyzerExAuthSetting extends XmlApiAnalyzerBase {

    /** Profile not supported. */
    private static final String RESPONSE_ECHOCMD_STATUS_PROFILE_NOT_SUPPORTED 
                                                        = "PROFILE_NOT_SUPPORTED"; //$NON-NLS-1$

    /** External authentication file not found. */
    private static final String RESPONSE_ECHOCMD_STATUS_FILE_NOT_FOUND 
                                                        = "FILE_NOT_FOUND"; //$NON-NLS-1$

    /** Authentication server verification key is not found in external authentication file. */
    private static final String RESPONSE_ECHOCMD_STATUS_KEY_NOT_FOUND 
                                                        = "KEY_NOT_FOUND"; //$NON-NLS-1$

    /** Registration failed. */
    private static final String RESPONSE_ECHOCMD_STATUS_REGIST_FAILED 
                                                        = "REGIST_FAILED"; //$NON-NLS-1$

    @Override
    protected void checkEchoCommandResponse(
            final XmlApiResponseBody xmlResponse) throws XmlApiInvocationException {
        try {
            // The base check returns normally for an empty or COMPLETED status, so only failing
            // responses reach the catch block.
            super.checkEchoCommandResponse(xmlResponse);
        } catch (XmlApiInvocationException e) {
            XmlApiResponseEcho echoCommand = e.getEchoCommand();
            // Without an echo command or a status there is nothing to map, so the base exception
            // is rethrown unchanged.
            if (echoCommand == null || echoCommand.getStatus() == null) {
                throw e;
            }
            
            LogMsg msg = null;
            if (RESPONSE_ECHOCMD_STATUS_PROFILE_NOT_SUPPORTED.equals(echoCommand.getStatus())) {
                //外部認証設定がサポートされていない場合。
                //412 : Precondition Failed
                msg = RipMessage.get().REST_EXTAUTH_SETTING_UNSUPPORTED();
                // PROFILE_NOT_SUPPORTED is the only mapped status that attaches a code, 412
                // (Precondition Failed); the other mapped statuses carry only the echo command.
                throw new XmlApiInvocationException(412, echoCommand, msg);
            } else if (RESPONSE_ECHOCMD_STATUS_FILE_NOT_FOUND.equals(echoCommand.getStatus())) {
                //外部認証設定ファイルが存在しない場合。
                //外部認証設定APIで無効と判断。
                msg = RipMessage.get().REST_EXTAUTH_SETTING_DISABLED();
                throw new XmlApiInvocationException(echoCommand, msg);
            } else if (RESPONSE_ECHOCMD_STATUS_KEY_NOT_FOUND.equals(echoCommand.getStatus())) {
                //認証サーバー検証用鍵が外部認証ファイルに無い=外部認証設定が無効。
                msg = RipMessage.get().REST_EXTAUTH_SETTING_DISABLED();
                // A missing verification key gets the same disabled message as a missing file, so
                // callers cannot tell the two cases apart by message alone.
                throw new XmlApiInvocationException(echoCommand, msg);
            } else if (RESPONSE_ECHOCMD_STATUS_REGIST_FAILED.equals(echoCommand.getStatus())) {
                //登録失敗(再試行可能)
                msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
                // Only REGIST_FAILED becomes the retryable exception type, with the storage-busy
                // message.
                throw new XmlApiRetryableException(echoCommand, msg);
            } else {
                // Any other non-completed status propagates as the base exception with the
                // internal error message.
                throw e;
            }
        }
    }
}
