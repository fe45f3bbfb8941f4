/*
 * Registers a remote storage device as a partner of the local storage and returns a list holding
 * the remote device id. It first rejects an existing local-to-remote pair with 409. If the remote
 * id already exists as a Local-type row that is managed as remote storage, only pair rows are
 * written, in both directions when mutual discovery is requested. Otherwise it fetches the
 * device's details over REST from its SVP, optionally posts this storage to the remote side, and
 * then stores the storage row and the pair row in one retried transaction. setup must be called
 * before executeJob. is1DC must run before registerRemoteStorageToDb, because is1DC sets the flag
 * that registerRemoteStorageToDb reads.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.Proxy;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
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
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.StorageObjectIdModel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CreateStorageJob extends DefaultJob {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateStorageJob.class);

    /**
     * Supplied by setup and dereferenced at the start of executeJob, so it must be set before the
     * job runs.
     */
    private CreateStorageTemplate template;
    /**
     * Starts true and is cleared only by is1DC, when the remote id matches a Local-type row not
     * managed as remote storage; registerRemoteStorageToDb then keeps that row and writes only the
     * pair.
     */
    private boolean isManagedAsRemoteStorage = true;

    public CreateStorageJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resourceType, rip, auth, query);
    }

    public void setup(CreateStorageTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";

        List<String> resultList = new ArrayList<>();

        String remoteStorageDeviceId = template.getDeviceId();

        String svpIp = template.getSvpIp();
        int svpPort = template.getSvpPort();
        boolean isMutualDiscovery = template.isMutualDiscovery();

        RestQuery query = template.getQuery();

        StorageObjectIdModel id = new StorageObjectIdModel();
        id.setStorageDeviceId(remoteStorageDeviceId);

        try (Connection conn = rip.getDbCtrl().openConnection();
                EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class, conn);
                EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class, conn)) {

            // The duplicate check runs before any remote call or insert, so a repeated request
            // fails with 409 and changes nothing.
            if (pea.exists("where self_dev_id=? and partner_dev_id=?",
                    query.getStorage().getDevId(), remoteStorageDeviceId)) {
                LogMsg errorMsg = RipMessage
                        .get()
                        .REST_REMOTE_STORAGE_ALREADY_EXIST(remoteStorageDeviceId);
                throw new RestException(409, errorMsg);
            }

            // Added before the database work, but the list is returned only if everything below
            // succeeds.
            resultList.add(remoteStorageDeviceId);

            // Both devices already have rows in this database, so only pair rows are needed and no
            // REST fetch is made.
            if (is1DC(ea)) {
                StoragePairEntity pairEntityLocal = new StoragePairEntity();
                pairEntityLocal.setSelfDevId(query.getStorage().getDevId());
                pairEntityLocal.setPartnerDevId(remoteStorageDeviceId);

                StoragePairEntity pairEntityRemote = new StoragePairEntity();
                pairEntityRemote.setSelfDevId(remoteStorageDeviceId);
                pairEntityRemote.setPartnerDevId(query.getStorage().getDevId());

                TransactionHelper helper = new TransactionHelper();
                helper.start();

                logger.put(METHOD_NAME, RipMessage.get().TRACE_START_DB_TRANSACTION());
                // With auto-commit off, the one or two inserts commit together, and any failure
                // rolls back the local pair already inserted.
                conn.setAutoCommit(false);

                // helper.end() after the commit stops the loop. A SQLException or DbException is
                // retried when shouldRetry allows it, redoing every insert because the rollback
                // undid them; otherwise the exception is rethrown. Any other exception is rolled
                // back and rethrown.
                while (helper.isContinueLoop()) {
                    try {
                        pea.insertEntity(pairEntityLocal);

                        // The reverse pair goes into the same transaction; if it already exists,
                        // the 409 causes a rollback that also removes the local pair just
                        // inserted.
                        if (isMutualDiscovery) {
                            if (pea.exists("where self_dev_id=? and partner_dev_id=?",
                                    remoteStorageDeviceId, query.getStorage().getDevId())) {
                                LogMsg errorMsg = RipMessage
                                        .get()
                                        .REST_REMOTE_STORAGE_ALREADY_EXIST(query.getStorage().getDevId());
                                throw new RestException(409, errorMsg);
                            }

                            pea.insertEntity(pairEntityRemote);
                        }

                        conn.commit();
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("commit completed"));
                        helper.end();
                    } catch (SQLException sqlException) {
                        helper.rollback(conn);
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));

                        if (helper.shouldRetry(sqlException)) {
                            continue;
                        }

                        throw sqlException;
                    } catch (DbException dbException) {
                        helper.rollback(conn);
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));

                        if (helper.shouldRetry(dbException)) {
                            continue;
                        }

                        throw dbException;
                    } catch (Exception unexpectedException) {
                        helper.rollback(conn);
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                        throw unexpectedException;
                    }
                }
            } else {
                // The credential is built from the query with no entity, and the client targets
                // the SVP address and port from the template.
                Credential remoteCredit = RestUtil.createCredential(query, null);
                RemoteCopyRestClient client = new RemoteCopyRestClient(svpIp, svpPort, remoteStorageDeviceId);
                client.setAuthorization(remoteCredit.getCredentialInfo());

                RestRequest getRequest = new RestRequest();
                // The additionalInfoVersion value is read from restFuncVersions under the key
                // "CIPHER_PROXY_HM800".
                getRequest.addQuery("isInternal", "true");
                getRequest.addQuery("additionalInfoVersion",
                        RestConstants.restFuncVersions.get("CIPHER_PROXY_HM800"));
                
                RestClientResult<RemoteStorage> ret = client.getSingleObject(
                        "remote-storages",
                        id,
                        RemoteStorage.class,
                        getRequest);

                // The pair's partner id comes from the device id in the response body, while the
                // duplicate check above used the template's id.
                RemoteStorage body = ret.getBody();
                StorageEntity entity = createStorageEntity(body);

                StoragePairEntity pairEntity = new StoragePairEntity();
                pairEntity.setSelfDevId(query.getStorage().getDevId());
                pairEntity.setPartnerDevId(body.getstorageDeviceId());

                // Only this branch contacts the remote device a second time. It sends this
                // storage's id, REST address and port from auth, with isMutualDiscovery set to
                // false.
                if (isMutualDiscovery) {
                    RemoteStorage localStorage = new RemoteStorage();
                    localStorage.setStorageDeviceId(auth.getStorage().getDevId());
                    localStorage.setRestServerIp(auth.getStorage().getRestIp());
                    localStorage.setRestServerPort(auth.getStorage().getRestPort());
                    localStorage.setIsMutualDiscovery(false);

                    // Unlike the first credential, this one is built with the fetched entity.
                    Credential discoveryCredit = RestUtil.createCredential(query, entity);
                    RemoteCopyRestClient discoveryClient = RestUtil.createRestClient(discoveryCredit);

                    RestRequest postRequest = new RestRequest();
                    // The caller's own Authorization header is forwarded to the remote device as
                    // the RemoteAuthorization header.
                    postRequest.addHeader(CustomHttpHeader.RemoteAuthorization.field(),
                            query.getJobQueryData().getHttpHeaders().getFirst("Authorization"));

                    // The post completes before the local transaction starts, so a later local
                    // rollback does not affect what was sent here.
                    discoveryClient.postObject("remote-storages", localStorage, postRequest);
                }

                TransactionHelper helper = new TransactionHelper();
                helper.start();

                logger.put(METHOD_NAME, RipMessage.get().TRACE_START_DB_TRANSACTION());
                // The storage replacement and the pair insert commit or roll back together.
                conn.setAutoCommit(false);

                while (helper.isContinueLoop()) {
                    try {

                        // A retry repeats the delete-and-insert of the storage row as well as the
                        // pair insert, since the rollback undid both.
                        registerRemoteStorageToDb(remoteStorageDeviceId, ea, pea, entity, pairEntity);
                        conn.commit();
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("commit completed"));
                        helper.end();
                    } catch (SQLException sqlException) {
                        helper.rollback(conn);
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));

                        if (helper.shouldRetry(sqlException)) {
                            continue;
                        }

                        throw sqlException;
                    } catch (DbException dbException) {
                        helper.rollback(conn);
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));

                        if (helper.shouldRetry(dbException)) {
                            continue;
                        }

                        throw dbException;
                    } catch (Exception unexpectedException) {
                        helper.rollback(conn);
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                        throw unexpectedException;
                    }
                }
            }
        } catch (SQLException sqlException) {
            // SQLExceptions are converted to DbException, including those from setAutoCommit,
            // commit, closing the resources, or rethrown by a loop.
            throw DatabaseErrorHandler.getInstance().createDbException(sqlException);
        } catch (RipException ripException) {
            // RipExceptions pass through unchanged.
            throw ripException;
        } catch (Throwable t) {
            // Any other Throwable, including runtime errors from the entity mapping, becomes a
            // generic unexpected-error RipException.
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg, t);
        }

        // Reached only when no exception escaped, so DB permanency is requested after a successful
        // registration.
        RipServerLifecycleManager.getInstance().requestDBPermanency();

        return resultList;
    }

    /**
     * Runs inside the caller's transaction and does not commit. When the flag is true, any row
     * with the same dev_id is deleted before the new entity is inserted, so the storage row is
     * replaced rather than duplicated; the pair row is always inserted.
     */
    private void registerRemoteStorageToDb(String remoteStorageDeviceId,
            EntityAccessor<StorageEntity> ea,
            EntityAccessor<StoragePairEntity> pea,
            StorageEntity entity,
            StoragePairEntity pairEntity) throws DbException {

        if (isManagedAsRemoteStorage) {
            if (ea.exists("where dev_id=?", remoteStorageDeviceId)) {
                ea.delete("where dev_id=?", remoteStorageDeviceId);
            }
            ea.insertEntity(entity);
        }
        pea.insertEntity(pairEntity);
    }

    /**
     * Looks for the template's device id among Local-type rows. Found and managed as remote
     * storage returns true. Found but not managed returns false and clears the flag. Not found
     * returns false and leaves the flag as it was.
     */
    private boolean is1DC(EntityAccessor<StorageEntity> ea) throws DbException {
        String remoteStorageDeviceId = template.getDeviceId();
        StorageEntity storageEntity = ea.findFirst("where dev_id = ? and dkc_type = ?",
                remoteStorageDeviceId, DkcType.Local.name());

        if (storageEntity != null) {
            if (!RemoteStorageUtil.isManagedAsRemoteStorage(storageEntity)) {
                isManagedAsRemoteStorage = false;
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private StorageEntity createStorageEntity(RemoteStorage storage) {

        // Maps the fetched remote-storage body onto a new Remote-type entity.
        StorageEntity entity = new StorageEntity();

        entity.setDkcType(DkcType.Remote);
        entity.setDevId(storage.getstorageDeviceId());
        entity.setModel(StorageModelUtil.getStorageModel(storage.getModel()));
        // A model string that getStorageModel cannot map yields null and is stored as UNKNOWN.
        if (entity.getModel() == null)
            entity.setModel(StorageModel.UNKNOWN);

        entity.setSerialNumber(storage.getSerialNumber());
        entity.setRestIp(storage.getRestServerIp());
        entity.setRestPort(storage.getRestServerPort());

        // A missing HTTPS port falls back to 443; a present value is copied as is.
        Integer mappWebServerHttpsPort = storage.getMappWebServerHttpsPort() != null ?
                storage.getMappWebServerHttpsPort().intValue() :
                    443;

        entity.setMappWebServerHttpsPort(mappWebServerHttpsPort);
        entity.setGum1Ip(storage.getCtl1Ip());
        entity.setGum2Ip(storage.getCtl2Ip());

        // Only the first two communication modes fill the two mode slots. With three modes, the
        // third is not stored as a mode, though the loop below still reads its proxies if it is
        // PROXYMODE.
        if (storage.getCommunicationModes().size() > 0)
            entity.setCommunicationMode1(storage.getCommunicationModes().get(0).getCommunicationMode());
        if (storage.getCommunicationModes().size() > 1)
            entity.setCommunicationMode2(storage.getCommunicationModes().get(1).getCommunicationMode());

        // Each PROXYMODE entry fills up to three proxy slots in list order, and proxies beyond the
        // third are dropped. A later PROXYMODE entry overwrites the slots its list reaches; for
        // example, a second entry with one proxy replaces only slot 1.
        for (CommunicationMode mode : storage.getCommunicationModes()) {
            if (CommunicationModeEnum.PROXYMODE.name().equals(mode.getCommunicationMode())) {
                if (mode.getProxies().size()>0) {
                    entity.setProxy1Ip(mode.getProxies().get(0).getProxyIp());
                    entity.setProxy1Port(mode.getProxies().get(0).getProxyPort());
                }
                if (mode.getProxies().size()>1) {
                    entity.setProxy2Ip(mode.getProxies().get(1).getProxyIp());
                    entity.setProxy2Port(mode.getProxies().get(1).getProxyPort());
                }
                if (mode.getProxies().size()>2) {
                    entity.setProxy3Ip(mode.getProxies().get(2).getProxyIp());
                    entity.setProxy3Port(mode.getProxies().get(2).getProxyPort());
                }
            }
        }
        // valueOf throws on a null or unknown vendor name, and executeJob then reports it as an
        // unexpected error.
        entity.setVendorType(VendorType.valueOf(storage.getVendorType()));
        entity.setLicensePPIds(storage.getLicensePPIDs());
        entity.setSvpIp(storage.getSvpIp());
        entity.setCipherMode(storage.getCipherMode());
        entity.setCipherPath(storage.getCipherPath());
        return entity;
    }

}
