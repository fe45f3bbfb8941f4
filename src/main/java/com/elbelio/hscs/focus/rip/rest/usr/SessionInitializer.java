/*
 * Restores user sessions from persisted data. restoreUserSession loads saved sessions and account
 * records from UserSessionKeeper and looks up the storage entity for the given serial. It then
 * passes each account to RestUserController.restoreSession together with that user's sessions
 * grouped by token. Restoration stops early when there are no accounts or no matching storage
 * entity, and a RipException for one account is logged while the remaining accounts continue.
 * Afterwards, persisted json-dkc lock sessions are handed to a JsonLogoutThread started on a new
 * thread. The class is a singleton, and restoreUserSession is synchronized so that concurrent
 * restore calls run one at a time.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.def.StorageEntityFieldDef;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.object.JsonDkcLockedSession;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 *
 * 保存されている認証情報（セッションとアカウント）を読み込み、
 * ユーザセッションを復元する責務を負う
 */
public class SessionInitializer {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SessionInitializer.class);

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to obtain it.
     */
    private static final SessionInitializer INSTANCE = new SessionInitializer();

    private SessionInitializer() {

    }

    /**
     * SessionInitializer インスタンス取得
     * @return SessionInitializer インスタンス
     */
    public static SessionInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * 保存されている認証情報からセッションを復元する
     *
     * @param rip manager
     * @param serial STのシリアル番号
     */
    public synchronized void restoreUserSession(RipManagerContext rip, int serial) {
        // sizes are read below without a null check, so both load calls must return non-null
        // lists.
        List<UserSession> sessions = UserSessionKeeper.getInstance().loadUserSession();
        List<AccountInfo> accountsInfo = UserSessionKeeper.getInstance().loadAccountInfo();

        logger.put(
            "restoreUserSession",
            RipMessage.get().TRACE_MAINTENANCE_NOTICE(
                MessageFormat.format(
                    "Loaded UserSession: {0}, Loaded AccountInfo: {1}",
                    sessions.size(),
                    accountsInfo.size())));

        // An empty account list ends the method even when sessions were loaded, because
        // restoration iterates accounts rather than sessions. The json-dkc logout is skipped as
        // well.
        if (CollectionUtils.isEmpty(accountsInfo)) {
            return;
        }

        StorageEntity storage = getStorageEntity(rip.getDbCtrl(), serial);
        // A missing storage entity likewise skips both the restore and the json-dkc logout.
        if (storage == null) {
            return;
        }

        restore(storage, sessions, accountsInfo);

        // json-dkc ロック用のセッションをログアウトする
        logoutJsonDkcSession(storage);
    }

    /**
     * For each account, the lookup passes only that user's token-to-session map. A user with no
     * saved sessions gets null from the map and passes null to restoreSession. Only RipException
     * is caught, so any other exception ends the loop for the remaining accounts.
     */
    void restore(StorageEntity storage, List<UserSession> sessions, List<AccountInfo> accountsInfo) {
        RestUserController controller = RestUserController.getInstance();

        Map<String, Map<String, UserSession>> sessionMapByUser = splitByUser(sessions);

        for(AccountInfo info : accountsInfo) {
            try {
                controller.restoreSession(info, sessionMapByUser.get(info.getUserId()), storage);
            }
            catch(RipException e) {
                // The log entry records only the user id, not the exception details.
                logger.put(
                    "restore",
                    RipMessage.get().TRACE_MAINTENANCE_ERROR(
                        MessageFormat.format("Faild to restore session for '{0}'", info.getUserId())));
            }
        }
    }

    /**
     * Returns the first StorageEntity whose serial number matches, or null. Null is returned for
     * an empty result, a null first element, an empty entity list or a DbException, and each case
     * logs its own message. The try-with-resources closes the accessor on every path.
     */
    StorageEntity getStorageEntity(DatabaseController controller, int serial) {
        String METHOD_NAME = "getStorageEntity";

        try (EntitiesAccessor accessor = controller.openEntitiesAccessor();){
            List<DatabaseEntities> entities =
                    accessor.from(StorageEntity.class)
                    .where(StorageEntityFieldDef.SerialNumber).is(serial)
                    .select();
            if(CollectionUtils.isEmpty(entities)) {
                logger.put(
                    METHOD_NAME,
                    RipMessage.get().TRACE_MAINTENANCE_ERROR(
                        "DatabaseEntities list is empty."));
                return null;
            }
            else if(entities.get(0) == null) {
                    logger.put(
                        METHOD_NAME,
                        RipMessage.get().TRACE_MAINTENANCE_ERROR(
                            "DatabaseEntities is null"));
                    return null;
                }
            else if (CollectionUtils.isEmpty(entities.get(0).getEntities())) {
                logger.put(
                    METHOD_NAME,
                    RipMessage.get().TRACE_MAINTENANCE_ERROR(
                        "DatabaseEntitiy list is empty "));
                return null;
            }
            // Only the first entity of the first result is used. The cast relies on a query over
            // StorageEntity.class yielding StorageEntity objects.
            return (StorageEntity) entities.get(0).getEntities().get(0);
        }
        catch(DbException e) {
            logger.put(
                METHOD_NAME,
                RipMessage.get().TRACE_EXCEPTION(
                    ExceptionUtils.getStackTrace(e)));
            return null;
        }
    }

    /**
     * Groups sessions by user id, then by token. For example, sessions (u1,tA), (u1,tB) and
     * (u2,tC) become {u1:{tA,tB}, u2:{tC}}. A repeated token for the same user keeps the later
     * session, because put overwrites the earlier one.
     */
    Map<String, Map<String, UserSession>> splitByUser(List<UserSession> sessions) {
        Map<String, Map<String, UserSession>> mapByUser = new HashMap<>();
        for(UserSession session : sessions) {
            String userId = session.getEntity().getUserId();
            Map<String, UserSession> mapByToken = mapByUser.get(userId);
            if (mapByToken == null) {
                mapByToken = new HashMap<>();
                mapByUser.put(userId, mapByToken);
            }
            mapByToken.put(session.getToken(), session);
        }
        return mapByUser;
    }

    /**
     * jsonDkcLockの削除を行う
     * @param storage
     */
    private void logoutJsonDkcSession(StorageEntity storage) {
        String METHOD_NAME = "logoutJsonDkcSession";
        // As with the loads above, sessions.size() requires a non-null list.
        List<JsonDkcLockedSession> sessions = UserSessionKeeper.getInstance().loadJsonDkcLockedSession();

        logger.put(
            METHOD_NAME,
            RipMessage.get().TRACE_MAINTENANCE_NOTICE(MessageFormat.format("Loaded JsonDkcLockedSession: {0}",
                sessions.size())));

        if (CollectionUtils.isEmpty(sessions)) {
            return;
        }

        // Logout runs on a separate thread, so restoreUserSession returns and releases its lock
        // without waiting for the logouts to finish.
        new Thread(new JsonLogoutThread(storage, sessions)).start();
    }
}
