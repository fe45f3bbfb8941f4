/*
 * Persists user sessions, stored login details and JSON locked sessions in an SQLite-named
 * database file under a temporary directory, and rebuilds them from that database on load. One
 * shared instance is opened by init, which creates and migrates the tables from the entity classes
 * of the model package and then registers the keeper with JsonDkcLockStatusKeeperAdapter. Every
 * public method returns at once, doing nothing or giving an empty list, while the controller is
 * null, that is before a successful init or after close. Sessions cache their database entity, and
 * the presence of that entity decides between insert and update.
 */
package com.elbelio.hscs.focus.rip.rest.db.ctrl;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManager;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.model.JsonDkcLockedSessionEntity;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.model.TemporaryTableEntity;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.model.UserSessionEntity;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.object.JsonDkcLockedSession;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.object.LockChangingStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonDkcLockStatusKeeper;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonDkcLockStatusKeeperAdapter;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.PropertyUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * ユーザーセッションキーパークラス。
 *
 */
public class UserSessionKeeper implements JsonDkcLockStatusKeeper{

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(UserSessionKeeper.class);
    /**
     * Package scanned by RipManager.getEntityClassImpl in init; each entity class found there
     * becomes a table that is created and migrated.
     */
    private static final String ENTITY_PACKAGE = "com.elbelio.hscs.focus.rip.dmn.db.keeper.model";
    /**
     * The database directory is TMP_DIR joined with the db.dir property, so with the default
     * DEFAULT_DB_DIR the file DB_NAME lives in /var/restapi_tmp/db.
     */
    private static final String TMP_DIR = "/var/restapi_tmp/";
    private static final String DEFAULT_DB_DIR = "db";
    private static final String DB_NAME = "session.sqlite.db";

    /**
     * Created eagerly when the class loads and the constructor is private, so getInstance always
     * returns this same object.
     */
    private static UserSessionKeeper instance = new UserSessionKeeper();

    /**
     * インスタンス取得
     * @return
     */
    public static UserSessionKeeper getInstance() {
        return instance;
    }

    /**
     * データベースコントローラー。
     */
    private DatabaseController db = null;


    /**
     * コンストラクタ。
     */
    private UserSessionKeeper() {
    }

    /**
     * 初期化処理を行う。
     * @param rip
     * @throws RipException
     */
    public synchronized void init(RipEnvironment rip) throws RipException {

        final String METHOD_NAME = "init";

        // Only the first call, or the first after close or a failed init, builds a controller;
        // later calls do nothing, and synchronized keeps two threads from opening it twice.
        if (db == null) {

            // The db.dir property may override the subdirectory name; when it is absent, "db" is
            // used.
            String dbDir = PropertyUtil.getPropertyAsString("db.dir", DEFAULT_DB_DIR);
            DatabaseEnv env = new DatabaseEnv(rip.getDbEnv());

            // Only the directory is overridden; the other settings come from the DatabaseEnv built
            // from the environment's database settings.
            env.setDir(new File(TMP_DIR, dbDir));

            db = new DatabaseController(env);

            try {
                // Tables must be initialised before migrateDB runs on the same list of entity
                // classes.
                List<Class<?>> tables = RipManager.getEntityClassImpl(ENTITY_PACKAGE);

                db.init(tables, DB_NAME);
                db.migrateDB(tables);

            } catch (RipException e) {
                // On failure the half-opened controller is closed, logging any close error, and
                // reset to null so a later init can retry instead of using a broken database.
                if (db != null) {
                    try {
                        db.close();
                    } catch (DbException ex) {
                        String stackTrace = ExceptionUtils.getStackTrace(ex);
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
                    }
                    db = null;
                }

                // The original RipException is rethrown, so the caller sees the init failure and
                // the keeper is not registered with the adapter.
                throw e;
            }

            // キーパーをセット
            JsonDkcLockStatusKeeperAdapter.getAdapter().setJsonDkcLockStatusKeeper(this);
        }
    }

    /**
     * 終了処理を行う。
     */
    public synchronized void close() {

        final String METHOD_NAME = "close";

        // Calling close twice, or without init, is harmless because of this null check.
        if (this.db != null) {

            try {
                db.close();
            } catch (DbException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }

            // Cleared even if closing failed, which makes every other method a no-op until init
            // runs again.
            db = null;
        }
    }

    /**
     * ユーザーセッションをデータベースに保存する。
     *
     * @param session
     * @throws DbException
     */
    public void save(UserSession session) throws DbException{

        // The session's account information goes to temporary_table first, before the session row
        // is written.
        if (this.db == null) return;

        if (session.getAuthentication() != null) {
            this.save(session.getAuthentication());
        }

        // The accessor is closed by try-with-resources; a DbException is not caught here and
        // reaches the caller.
        try (EntityAccessor<UserSessionEntity> ea = db.openAccessor(UserSessionEntity.class)) {

            if (session.getEntity() == null) {

                // A session without a cached entity has never been stored, so a full row is built
                // and inserted.
                ea.insertEntity(generateUserSession(session));

                // The row is read back by session_id so the session caches the stored entity,
                // including its database key, and later saves take the update path.
                UserSessionEntity entity = ea.findFirst("where session_id = ?", session.getSessionId());

                session.setEntity(entity);

            } else if (checkChange(session)) {
                // Only reached when checkChange finds a difference in one of the fields
                // generateUserSession refreshes, which avoids a write on every save.
                ea.updateEntity(generateUserSession(session));
            }
        }
    }

    /**
     * temporary_tableにユーザーログイン情報を保存する。
     *
     * @param auth
     * @throws DbException
     */
    public void save(Authentication auth)throws DbException {
        this.save(auth.getAccountInfo());
    }

    /**
     * temporary_tableにユーザーログイン情報を保存する。
     *
     * @param account
     * @throws DbException
     */
    public void save(AccountInfo account)throws DbException {

        // Login rows are keyed by user id through temporary_code_field, so one row exists per user
        // that this method inserts.
        if (this.db == null) return;

        try (EntityAccessor<TemporaryTableEntity> ea = db.openAccessor(TemporaryTableEntity.class)) {

            TemporaryTableEntity entity = ea.findFirst("where temporary_code_field = ?", account.getUserId());

            if (entity == null) {

                // Passing null makes generateAccountInfo build a new entity holding the user id
                // and the encoded password.
                entity = generateAccountInfo(account, null);

                ea.insertEntity(entity);

            } else if (checkChange(account, entity)) {

                // An existing row only has its encoded password replaced, and only when it differs
                // from the stored one.
                ea.updateEntity(generateAccountInfo(account, entity));
            }

        }
    }

    /**
     * スロットのロック状態の値を更新する
     * @param session セッションの情報
     */
    public void updateLockStatus(UserSession session, LockChangingStatus lockStatus) {
        final String METHOD_NAME = "updateLockStatus";
        // Lock status is kept on the cached session entity, so the session must have been saved
        // first; otherwise Assert.fail is called.
        if (this.db == null) return;
        try (EntityAccessor<UserSessionEntity> ea = db.openAccessor(UserSessionEntity.class)) {
            if (session.getEntity() == null) {
                Assert.fail("Not found session in database.");
            } else {
                // The entity held by the session is changed in memory first and then written, so
                // the session and the database hold the same value.
                session.getEntity().setLockStatus(lockStatus.toValue());
                ea.updateEntity(session.getEntity());
            }
        } catch (DbException e) {
            // Database errors are logged and not rethrown, so callers cannot tell whether the lock
            // status was written.
            final String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }
    }

    /**
     * スロットのロック確認状態を次に進める
     * @param session セッションの情報
     */
    public void nextLockStatus(UserSession session) {
        final String METHOD_NAME = "nextLockStatus";
        if (this.db == null) return;
        try (EntityAccessor<UserSessionEntity> ea = db.openAccessor(UserSessionEntity.class)) {
            if (session.getEntity() == null) {
                Assert.fail("Not found session in database.");
            } else {
                // The next value is computed by LockChangingStatus from the value currently
                // cached, not from a fresh database read.
                session.getEntity().setLockStatus(LockChangingStatus.nextValue(session.getEntity().getLockStatus()));
                ea.updateEntity(session.getEntity());
            }
        } catch (DbException e) {
            final String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }
    }

    /**
     * スロットのロック確認状態を一つ前に戻す
     * @param session セッションの情報
     */
    public void prevLockStatus(UserSession session) {
        final String METHOD_NAME = "prevLockStatus";
        if (this.db == null) return;
        try (EntityAccessor<UserSessionEntity> ea = db.openAccessor(UserSessionEntity.class)) {
            if (session.getEntity() == null) {
                Assert.fail("Not found session in database.");
            } else {
                // Like nextLockStatus, but steps back by one using LockChangingStatus.prevValue on
                // the cached value.
                session.getEntity().setLockStatus(LockChangingStatus.prevValue(session.getEntity().getLockStatus()));
                ea.updateEntity(session.getEntity());
            }
        } catch (DbException e) {
            final String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }
    }

    /**
     * データベースからセッションを削除する。
     * @param session
     */
    public void remove(UserSession session){

        final String METHOD_NAME = "remove";

        if (this.db == null) return;

        // A session that was never saved has no row to delete, so nothing is done.
        if (session.getEntity() != null) {

            try (EntityAccessor<UserSessionEntity> ea = db.openAccessor(UserSessionEntity.class)) {

                ea.deleteEntity(session.getEntity().getUk());
                // The cached entity is dropped only after a successful delete; a later save then
                // inserts a new row.
                session.setEntity(null);

            } catch (DbException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }
        }
    }

    /**
     * データベースからユーザーログイン情報を削除する。
     * @param auth
     */
    public void remove(Authentication auth){
        this.remove(auth.getAccountInfo());
    }

    /**
     * データベースからユーザーログイン情報を削除する。
     * @param account
     */
    public void remove(AccountInfo account){

        final String METHOD_NAME = "remove";

        if (this.db == null) return;

        try (EntityAccessor<TemporaryTableEntity> ea = db.openAccessor(TemporaryTableEntity.class)) {

            // The row is found by user id; a missing row is not an error and nothing is deleted.
            TemporaryTableEntity entity = ea.findFirst("where temporary_code_field = ?", account.getUserId());

            if (entity != null) {
                ea.deleteEntity(entity.getUk());
            }
        } catch (DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }
    }

    /**
     * ユーザーセッションを読み込む。
     * @return
     */
    public List<UserSession> loadUserSession(){

        final String METHOD_NAME = "loadUserSession";

        List<UserSession> sessionList = new ArrayList<UserSession>();
        List<UserSessionEntity> entityList = null;

        // Returns an empty, modifiable list when no database is open; a read error is logged and
        // also leaves the list empty.
        if (this.db == null) return sessionList;

        try (EntityAccessor<UserSessionEntity> ea = db.openAccessor(UserSessionEntity.class)) {

            entityList = ea.find();

        } catch (DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }

        // entityList stays null only when the query failed.
        if (entityList != null) {

            for (UserSessionEntity entity : entityList) {
                sessionList.add(translateUserSession(entity));
            }
        }

        return sessionList;
    }

    /**
     * ログイン情報を読み込む。
     * @return
     */
    public List<AccountInfo> loadAccountInfo(){

        final String METHOD_NAME = "loadAccountInfo";

        List<AccountInfo> accountList = new ArrayList<AccountInfo>();
        List<TemporaryTableEntity> entityList = null;

        // Same pattern as loadUserSession: an empty list when no database is open or the read
        // fails.
        if (this.db == null) return accountList;

        try (EntityAccessor<TemporaryTableEntity> ea = db.openAccessor(TemporaryTableEntity.class)) {

            entityList = ea.find();

        } catch (DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }

        if (entityList != null) {

            for (TemporaryTableEntity entity : entityList) {
                accountList.add(translateAccountInfo(entity));
            }
        }

        return accountList;
    }

    /**
     * ユーザーセッションエンティティを生成する。
     *
     * @param session
     * @return
     */
    private static UserSessionEntity generateUserSession(UserSession session){

        // A cached entity is updated in place; it is the same object the session holds, so the
        // session's entity changes too.
        UserSessionEntity entity = session.getEntity();

        if (entity == null){
            entity = new UserSessionEntity();
            entity.setSessionId(session.getSessionId());
            entity.setCommemorationString(DmnUtil.encodeString(session.getToken()));
            entity.setUserId((session.getAuthentication() == null)? null : session.getAuthentication().getUserId());
            entity.setIpAddress(session.getIpAddress());
            // Index and increment numbers are written as 32-digit, zero-padded lowercase hex
            // before encoding; for example 255 becomes 30 zeros followed by "ff".
            entity.setPointerString(DmnUtil.encodeString(String.format("%032x", session.getIndexNumber())));
            entity.setBreedingString(DmnUtil.encodeString(String.format("%032x", session.getIncNumber())));
            entity.setCreatedTime(session.getCreatedTime().getTime());
            entity.setLastAccessedTime(session.getLastAccessedTime().getTime());
            entity.setCommunicationString(DmnUtil.encodeString(session.getStorageSessionId()));
            // A null storage-session time is stored as 0; equalLongDate treats 0 and null as equal
            // so that checkChange does not report a change.
            entity.setStorageSessionCreatedTime((session.getStorageSessionCreatedTime() == null)? 0 : session.getStorageSessionCreatedTime().getTime());
            entity.setStorageSessionAccessedTime((session.getStorageSessionAccessedTime() == null)? 0 : session.getStorageSessionAccessedTime().getTime());
            entity.setShareCode(session.getShareCode());
            entity.setShareCount(session.getShareCount());
            entity.setAuthTimeout(session.getAuthTimeout());
            entity.setAliveTime(session.getAliveTime());
            // New rows always start with lock status 0; the lock status methods change it later.
            entity.setLockStatus(0);

        }else {
            // Only these five fields are refreshed for an existing row, and they are exactly what
            // checkChange(UserSession) compares, so the two must change together.
            entity.setLastAccessedTime(session.getLastAccessedTime().getTime());
            entity.setCommunicationString(DmnUtil.encodeString(session.getStorageSessionId()));
            entity.setStorageSessionCreatedTime((session.getStorageSessionCreatedTime() == null)? 0 : session.getStorageSessionCreatedTime().getTime());
            entity.setStorageSessionAccessedTime((session.getStorageSessionAccessedTime() == null)? 0 : session.getStorageSessionAccessedTime().getTime());
            entity.setShareCount(session.getShareCount());
        }

        return entity;
    }

    /**
     * ユーザーセッションエンティティから、ユーザーセッションを生成する。
     * @param entity
     * @return
     */
    private static UserSession translateUserSession(UserSessionEntity entity){

        // The session keeps the entity it was built from, so saves after a reload take the update
        // path.
        UserSession session = new UserSession(entity);
        session.setEntity(entity);

        return session;
    }

    /**
     * temporary_table保存用情報群を作成する。
     *
     * @param account
     * @return
     */
    private static TemporaryTableEntity generateAccountInfo(AccountInfo account, TemporaryTableEntity currentEntity){

        // A null currentEntity means a new row; otherwise the given entity is changed and
        // returned.
        TemporaryTableEntity entity = currentEntity;

        if (entity == null) {

            entity = new TemporaryTableEntity();
            entity.setTemporaryCodeField(account.getUserId());
            entity.setTemporaryDataField(DmnUtil.encodeString(account.getUserPassword()));

        }else {

            // The user id is the lookup key and is left as it is; only the password is replaced.
            entity.setTemporaryDataField(DmnUtil.encodeString(account.getUserPassword()));
        }

        return entity;
    }

    /**
     * temporary_table保存用エンティティから、ユーザーログイン情報群を生成する。
     *
     * @param entity
     * @return
     */
    private static AccountInfo translateAccountInfo(TemporaryTableEntity entity){

        // The stored password is decoded with DmnUtil.decodeString, the counterpart of the
        // encodeString used when saving.
        return new AccountInfo(
                entity.getTemporaryCodeField(),
                DmnUtil.decodeString(entity.getTemporaryDataField())
                );
    }

    /**
     * ユーザーセッションに変更があったか確認する。
     *
     * @param session
     * @return
     */
    private static boolean checkChange(UserSession session){

        // Compares the cached entity with the live session field by field and stops at the first
        // difference.
        UserSessionEntity entity = session.getEntity();

        boolean result;

        // A session with no entity counts as changed.
        if (entity == null) {

            result = true;

        } else if (! equalLongDate(entity.getLastAccessedTime(), session.getLastAccessedTime())) {

            result = true;

        } else if (! DmnUtil.decodeString(entity.getCommunicationString()).equals(session.getStorageSessionId())) {

            result = true;

        } else if (! equalLongDate(entity.getStorageSessionCreatedTime(), session.getStorageSessionCreatedTime())) {

            result = true;

        } else if (! equalLongDate(entity.getStorageSessionAccessedTime(), session.getStorageSessionAccessedTime())) {

            result = true;

        } else if (! entity.getShareCount().equals(session.getShareCount())) {

            // Share count is compared with equals, so boxed values with the same number count as
            // equal.
            result = true;
        } else {

            result = false;
        }

        return result;
    }

    /**
     * Reports a change when there is no entity or when the decoded stored password differs from
     * the account's current password.
     */
    private static boolean checkChange(AccountInfo account, TemporaryTableEntity entity){

        boolean result;

        if (entity == null) {

            result = true;

        } else if (! account.getUserPassword().equals(DmnUtil.decodeString(entity.getTemporaryDataField()))) {

            result = true;

        } else {

            result = false;
        }

        return result;
    }

    /**
     * Compares a stored epoch-millisecond value with a Date: 0 and null are equal, any other value
     * with null is not, and otherwise the millisecond values must match, for example 1000 against
     * a Date of 1000 ms gives true.
     */
    private static boolean equalLongDate(long longTime, Date dateTime) {

        boolean result;

        if ((longTime == 0) && (dateTime == null)) {

            result = true;

        } else if (dateTime == null) {

            result = false;

        } else {

            result = (longTime == dateTime.getTime());
        }

        return result;
    }

    /**
     * Saves a JSON locked session for the lock-status keeper interface; a key (uk) of 0 marks an
     * entity that has not been inserted yet.
     */
    @Override
    public void save(JsonDkcLockedSession jsonApiSession) throws DbException {
        if (this.db == null) return;
        try (EntityAccessor<JsonDkcLockedSessionEntity> ea = db.openAccessor(JsonDkcLockedSessionEntity.class)) {
            // After insertion the row is looked up by communication_string and its generated key
            // is copied onto the in-memory entity, so the next save updates instead of inserting
            // again.
            if (jsonApiSession.getEntity().getUk() == 0) {
                ea.insertEntity(jsonApiSession.getEntity());
                JsonDkcLockedSessionEntity saved = ea.findFirst("where communication_string   = ?",
                        jsonApiSession.getEntity().getCommunicationString());
                jsonApiSession.getEntity().setUk(saved.getUk());
            } else {
                // An entity with a nonzero key is written as an update; DbException goes to the
                // caller.
                ea.updateEntity(jsonApiSession.getEntity());
            }
        }
    }

    /**
     * Deletes the stored row of a JSON locked session, logging database errors instead of throwing
     * them.
     */
    @Override
    public void remove(JsonDkcLockedSession session) {
        final String METHOD_NAME = "remove(session)";

        if (this.db == null) return;

        // A key of 0 means the entity was never inserted, so there is no row to delete.
        if (session.getEntity().getUk() == 0) {
            return;
        }

        try (EntityAccessor<JsonDkcLockedSessionEntity> ea = db.openAccessor(JsonDkcLockedSessionEntity.class)) {
            ea.deleteEntity(session.getEntity().getUk());
        } catch (DbException e) {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
        }
    }

    /**
     * JsonDkcLockedSessionを読み込む
     * @return
     */
    public List<JsonDkcLockedSession> loadJsonDkcLockedSession(){

        final String METHOD_NAME = "loadJsonDkcLockedSession";

        List<JsonDkcLockedSessionEntity> entityList = null;

        // Unlike the other loaders, this path returns Collections.emptyList(), which cannot be
        // modified.
        if (this.db == null) return Collections.emptyList();

        try (EntityAccessor<JsonDkcLockedSessionEntity> ea = db.openAccessor(JsonDkcLockedSessionEntity.class)) {
            entityList = ea.find();
        } catch (DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            // Returns early on a read error, so the loop below only runs with a list that the
            // query actually returned.
            return Collections.emptyList();
        }

        List<JsonDkcLockedSession> lockedSessions = new ArrayList<>();

        // Each entity is wrapped in a JsonDkcLockedSession built from it, in the order the query
        // returns them.
        for (JsonDkcLockedSessionEntity entity : entityList) {
            lockedSessions.add(new JsonDkcLockedSession(entity));
        }
        return lockedSessions;
    }
}
