/*
 * Ties a REST session's lifetime to a try-with-resources block. The constructor posts a new
 * session for the user's storage with the user's ID and password. Close deletes that session using
 * the session ID and token that came back. Creation retries with the count and interval from
 * RestConfigHolder, and deletion failures raised as RipException are only logged.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.SessionClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Session;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SessionObjectIdModel;

import org.apache.commons.lang3.exception.ExceptionUtils;

/** GUIのログイン/ログアウトとREST-Session間のセッションログイン/ログアウトのライフサイクルを統合するクラスです。 */
public class PlatformRestSessionConnector implements AutoCloseable {

    /** ロガー */
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(PlatformRestSessionConnector.class);

    /** ストレージエンティティ */
    private StorageEntity storage = null;

    /** REST Session */
    private Session session = null;

    /**
     * コンストラクタ（ログイン）
     *
     * @param auth ログインユーザの認証情報
     * @throws RipException セッションの作成に失敗した場合
     */
    public PlatformRestSessionConnector(Authentication auth) throws RipException {
        this.storage = auth.getStorage();

        // Element 0 is the user ID and element 1 the password, the layout that SessionClient.post
        // receives.
        String[] authorization = new String[2];
        authorization[0] = auth.getUserId();
        authorization[1] = auth.getUserPassword();

        // If creation throws, the constructor throws and no object exists, so there is nothing to
        // close.
        createSession(authorization);
    }

    /**
     * REST Session を取得します。
     *
     * @return REST Session
     */
    public Session getSession() {
        return session;
    }

    /** デストラクタ（ログアウト） */
    @Override
    public void close() {
        deleteSession();
    }

    /**
     * REST Session を作成します。
     *
     * @param administrator ユーザアカウント
     * @throws RipException セッション作成に失敗した場合
     */
    private void createSession(final String[] administrator) throws RipException {
        SessionClient sessionClient = new SessionClient();
        int retryCount =
                RestConfigHolder.getConfig().getRestEnv().getRestConnectionCreateSessionRetryCount();
        long retryInterval =
                RestConfigHolder
                        .getConfig()
                        .getRestEnv()
                        .getRestConnectionCreateSessionRetryInterval();

        sessionClient.setRetry(Boolean.TRUE);
        // Retry is enabled only on this create client. The client used for deletion gets no retry
        // settings here.
        sessionClient.setRetryParameter(retryCount, retryInterval);

        // Whatever post returns is kept, and close skips deletion when it is null.
        this.session = sessionClient.post(this.storage, administrator);
    }

    /**
     * REST Session を削除します。
     */
    private void deleteSession() {
        final String METHOD_NAME = "deleteSession";
        // セッションがnullの場合は何もしない
        if (session == null) {
            return;
        }

        try {
            SessionObjectIdModel sessionObjectIdModel = new SessionObjectIdModel();
            sessionObjectIdModel.setSessionId(this.session.getSessionId());
            SessionClient sessionClient = new SessionClient();
            // The session's own token authorizes the delete of its own ID.
            sessionClient.delete(this.storage, sessionObjectIdModel, session.getToken());
        } catch (RipException ex) {
            String stackTrace = ExceptionUtils.getStackTrace(ex);
            // The failure is logged and swallowed, and the session field is not cleared.
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }
    }
}
