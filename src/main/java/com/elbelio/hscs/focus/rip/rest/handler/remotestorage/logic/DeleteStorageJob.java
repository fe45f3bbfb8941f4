/*
 * Deletes the pairing between the authenticated local storage and a remote storage. executeJob
 * first checks that the local-to-remote pair row exists, then uses is1DC to choose a path. When
 * the remote id names a Local storage managed as remote, both directions of the pair are held in
 * the local database and are removed in one transaction. Otherwise the remote side is asked over
 * REST to drop its registration (only on mutual deletion), and then the local pair row, and
 * possibly the remote storage row, are removed. Both transactions roll back and may retry on
 * database errors.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseErrorHandler;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.utils.TransactionHelper;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.StorageObjectIdModel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeleteStorageJob extends DefaultJob {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteStorageJob.class);

    /**
     * Holds the request parameters; setup must be called before executeJob, which reads it at its
     * start and again through is1DC.
     */
    private DeleteStorageTemplate template;

    public DeleteStorageJob(String resourceType, RipManagerContext rip,
            Authentication auth, RestQuery query) {
        super(resourceType, rip, auth, query);
    }

    public void setup(DeleteStorageTemplate template) {
        this.template = template;
    }

    public List<String> executeJob(JobContext context) throws RipException {
        String METHOD_NAME = "executeJob";

        List<String> ret= new ArrayList<>();

        // The query is used only on the REST path, to build credentials for the remote call.
        RestQuery query = template.getQuery();

        String localStorageDeviceId = auth.getStorage().getDevId();
        String remoteStorageDeviceId = template.getRemoteStorageDeviceId();
        boolean isMutualDeletion = template.isMutualDeletion();

        // Carries the local device id, so on the remote side the object to delete is this
        // storage's own registration.
        StorageObjectIdModel localObjectId = new StorageObjectIdModel();
        localObjectId.setStorageDeviceId(localStorageDeviceId);

        // All three resources share one connection, so both accessors run inside the same
        // transaction once auto-commit is turned off.
        try (Connection conn = rip.getDbCtrl().openConnection();
             EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class, conn);
             EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class, conn);)
        {
            {
                Object[] params = new Object[] {localStorageDeviceId, remoteStorageDeviceId};
                // Checked before any transaction starts, so a missing pair fails fast with
                // REST_REMOTE_STORAGE_NOT_FOUND and nothing is changed.
                if (!pea.exists("where self_dev_id = ? and partner_dev_id = ?", params)) {
                    LogMsg errorMsg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(remoteStorageDeviceId);
                    throw new RestException(errorMsg);
                }
                // In the 1DC case no REST call is made, because the reverse pair (remote as self,
                // local as partner) is stored in this same database.
                if (this.is1DC(ea)) {
                    /* ローカルDBのみで両方向のペア情報を削除する */
                    TransactionHelper helper = new TransactionHelper();
                    helper.start();
                    logger.put(METHOD_NAME, RipMessage.get().TRACE_START_DB_TRANSACTION());
                    conn.setAutoCommit(false);
                    // The body is run again only when a handler below chooses continue and
                    // isContinueLoop still holds.
                    while (helper.isContinueLoop()) {
                        try {
                            /* 削除対象ストレージペア情報の削除 */
                            pea.delete("where self_dev_id = ? and partner_dev_id = ?", params);
                            if (isMutualDeletion) {
                                Object[] params_remote = new Object[] {remoteStorageDeviceId, localStorageDeviceId};
                                // A missing reverse pair throws inside the try, so one of the
                                // handlers below rolls back the forward delete already made and
                                // the whole request fails.
                                if (!pea.exists("where self_dev_id = ? and partner_dev_id = ?", params_remote)) {
                                    LogMsg errorMsg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(localStorageDeviceId);
                                    throw new RestException(errorMsg);
                                }
                                pea.delete("where self_dev_id = ? and partner_dev_id = ?", params_remote);
                            }

                            // The result holds the deleted remote id once per pass that reaches
                            // this line.
                            ret.add(remoteStorageDeviceId);

                            conn.commit();
                            logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("commit completed"));
                            helper.end();
                        } catch(SQLException sqlException) {
                            // Each handler rolls back before deciding, so a retry starts again
                            // from the state before the first delete.
                            helper.rollback(conn);
                            logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                            if (helper.shouldRetry(sqlException)) {
                                continue;
                            } else {
                                throw sqlException;
                            }
                        } catch(DbException dbException) {
                            helper.rollback(conn);
                            logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                            if (helper.shouldRetry(dbException)) {
                                continue;
                            } else {
                                throw dbException;
                            }
                        } catch(Exception unexpected) {
                            // Any other exception, including the not-found error above, rolls back
                            // and is rethrown without retry.
                            helper.rollback(conn);
                            logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                            throw unexpected;
                        }
                    }
                } else {
                    if (isMutualDeletion) {
                        /* リモート側のリモートストレージ登録を削除 */
                        RemoteStorage storage = new RemoteStorage();
                        // The request tells the remote side not to delete mutually, so that side
                        // removes only its own registration.
                        storage.setIsMutualDeletion(false);

                        // Credentials are built from the stored connection data for this
                        // local/remote pair together with the incoming query.
                        Credential remoteCredit = RestUtil.createCredential(query,
                                RestUtil.getRemoteStorageInfo(rip, localStorageDeviceId, remoteStorageDeviceId, null));
                        RemoteCopyRestClient client = RestUtil.createRestClient(remoteCredit);
                        // This call runs before the local transaction, so an exception here leaves
                        // the local pair rows untouched.
                        client.deleteObject("remote-storages", localObjectId, storage, null);
                    }

                    TransactionHelper helper = new TransactionHelper();
                    helper.start();
                    logger.put(METHOD_NAME, RipMessage.get().TRACE_START_DB_TRANSACTION());
                    conn.setAutoCommit(false);
                    while (helper.isContinueLoop()) {
                        try {
                            /* 削除対象ストレージペア情報の削除 */
                            pea.delete("where self_dev_id = ? and partner_dev_id = ?", params);

                            ret.add(remoteStorageDeviceId);

                            // リモートストレージへのペアが残っておらず、
                            // かつリモートストレージがRemote種別の場合、
                            // STORAGE構成情報の該当するリモートストレージを削除する
                            if (!pea.exists("where partner_dev_id = ?", remoteStorageDeviceId)) {
                                // The storage row is removed only when no pair still names it as
                                // partner and its type is Remote; Local rows are kept.
                                StorageEntity remoteEntity = ea.findFirst("where dev_id = ?", remoteStorageDeviceId);
                                if (remoteEntity != null) {
                                    if (remoteEntity.getDkcType() == DkcType.Remote) {
                                        ea.delete("where dev_id=?", remoteStorageDeviceId);
                                    }
                                }
                            }

                            conn.commit();
                            logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("commit completed"));
                            helper.end();
                        } catch(SQLException sqlException) {
                            helper.rollback(conn);
                            logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                            if (helper.shouldRetry(sqlException)) {
                                continue;
                            } else {
                                throw sqlException;
                            }
                        } catch(DbException dbException) {
                            helper.rollback(conn);
                            logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                            if (helper.shouldRetry(dbException)) {
                                continue;
                            } else {
                                throw dbException;
                            }
                        } catch(Exception unexpected) {
                            helper.rollback(conn);
                            logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                            throw unexpected;
                        }
                    }
                }
            }

            return ret;

        } catch(SQLException e) {
             // SQL errors that escape the retry loop are converted to a DbException.
             throw DatabaseErrorHandler.getInstance().createDbException(e);
        } catch (RipException e) {
             // RipException and its subtypes pass through unchanged; anything else is wrapped with
             // a generic unexpected-error message.
             throw e;
        } catch (Throwable t) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg, t);
       }
    }

    /**
     * Returns true only when the remote id matches a storage row of type Local and
     * RemoteStorageUtil accepts it as managed remote storage; a missing row or a proxy target in a
     * REST-resident product gives false, which sends the request down the REST path.
     */
    private boolean is1DC(EntityAccessor<StorageEntity> ea) throws DbException {

        // リモートストレージIDの取得
        String remoteStorageDeviceId = template.getRemoteStorageDeviceId();

        // 対象リモートストレージのSTORAGE構成情報取得
        // 自分自身のDeviceIDを設定しているということはリモートストレージの削除対象は1DCを指定している。
        StorageEntity storageEntity =
                ea.findFirst("where dev_id = ? and dkc_type = ?", remoteStorageDeviceId, DkcType.Local.name());
        if (storageEntity != null) {
            if (!RemoteStorageUtil.isManagedAsRemoteStorage(storageEntity)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
